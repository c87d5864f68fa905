package app.emoji;

import java.util.concurrent.Executor;

/** Stand-in (declarations only) for androidx.emoji2's MetadataRepoLoaderCallback built by its init runnable. */
public class EmojiLoadCallback {
    public EmojiLoadCallback(Object callback, Executor executor) {
    }
}
