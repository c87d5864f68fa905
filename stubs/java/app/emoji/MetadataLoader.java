package app.emoji;

/** Stand-in (declarations only) for androidx.emoji2's EmojiCompat.MetadataRepoLoader (load). */
public interface MetadataLoader {
    void load(EmojiLoadCallback callback);
}
