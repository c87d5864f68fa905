package textutil;

/** Adapter: kotlin.text.StringsKt under a readable name; isBlank hands on to the real one. */
public final class Strings {
    private Strings() {
    }

    public static boolean isBlank(CharSequence s) {
        return kotlin.text.StringsKt.isBlank(s);
    }
}
