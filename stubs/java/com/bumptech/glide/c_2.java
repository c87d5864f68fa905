package com.bumptech.glide;

/** Stand-in (declarations only) for androidx.emoji2's DefaultEmojiCompatConfig.create, which R8 parked under this name (o). */
public final class c_2 {
    public static app.common.EmojiConfig o(android.content.Context context) {
        return null;
    }
}
