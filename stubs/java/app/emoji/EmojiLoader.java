package app.emoji;

import android.content.Context;

/** Stand-in (declarations only) for androidx.emoji2's FontRequestEmojiCompatConfig loader as its init runnable reads it. */
public class EmojiLoader {
    public Context context;
}
