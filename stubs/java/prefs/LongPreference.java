package prefs;

/** Stand-in (declarations only) for a play-services-measurement long preference. */
public class LongPreference {
    public long get() {
        return 0L;
    }

    public void set(long value) {
    }
}
