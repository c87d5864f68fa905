package app.common;

/** Stand-in (declarations only) for androidx.emoji2's EmojiCompat.Config (metadataLoader = mMetadataLoader). */
public class EmojiConfig {
    public Object metadataLoader;
}
