package U4;

/** Stand-in (declarations only) for Remote Config's ConfigCacheClient (c = the cached task, b = its storage, b.a() = clear). */
public class c_2 {
    public Object c;
    public final Storage b = new Storage();

    public static class Storage {
        /**
         * Deletes nothing, where the SDK's clear() removes the stored file.
         */
        public void a() {
        }
    }
}
