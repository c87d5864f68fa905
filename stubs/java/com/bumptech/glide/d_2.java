package com.bumptech.glide;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Base64;

import com.google.android.material.motion.MotionUtils;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app's own statics that R8 parked in a Glide package, plus the library calls
 * merged into the same class.
 * E: the protocol's encoding of the request JSON for the form field "data" (Base64, NO_WRAP, of
 * the UTF-8 bytes). k: the hidden-string decoder; it decodes nothing: a plain value (a URL, a path,
 * anything with a dot or a slash) comes back as it is, anything else gives "" so the callers'
 * fallbacks apply. f: kotlin ResultKt.createFailure. v/w: Material MotionUtils theme lookups.
 */
public class d_2 {

    public static String E(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String k(String key, String code, String s) {
        if (s == null) return "";
        return s.contains(".") || s.contains("/") ? s : "";
    }

    @SuppressWarnings("unchecked")
    public static <T> T f(Throwable th) {
        return (T) kotlin.ResultKt.createFailure(th);
    }

    public static int v(int attr, int defaultDuration, Context context) {
        return MotionUtils.resolveThemeDuration(context, attr, defaultDuration);
    }

    public static TimeInterpolator w(Context context, int attr, TimeInterpolator defaultInterpolator) {
        return MotionUtils.resolveThemeInterpolator(context, attr, defaultInterpolator);
    }

    /** Declarations only: the EmojiCompat init callback's onFailed, which R8 merged here (ActionRunnable case 10). */
    public void s(Throwable th) {
    }
}
