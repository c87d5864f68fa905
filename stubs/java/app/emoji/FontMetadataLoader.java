package app.emoji;

import java.util.concurrent.ThreadPoolExecutor;

/** Stand-in (declarations only) for androidx.emoji2's FontRequestMetadataLoader (lock, executor). */
public class FontMetadataLoader implements MetadataLoader {
    public Object lock;
    public ThreadPoolExecutor executor;

    /**
     * Empty here; androidx.emoji2's loader fetches the font and then calls back.
     */
    @Override
    public void load(EmojiLoadCallback callback) {
    }
}
