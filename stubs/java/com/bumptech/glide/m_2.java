package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestOptions;

/**
 * Adapter: com.bumptech.glide.RequestManager under its R8 name: a = the real manager, t = its
 * Glide, u = its context; D = the decode-as-bitmap options that asBitmap() applies.
 */
public class m_2 {
    public static final RequestOptions D = RequestOptions.decodeTypeOf(Bitmap.class).lock();

    public final RequestManager a;
    public final Glide t;
    public final Context u;

    public m_2(RequestManager manager, Glide glide, Context context) {
        this.a = manager;
        this.t = glide;
        this.u = context;
    }

    /** Declarations only, for the copied RequestManager runnable in DispatchRunnable: v = lifecycle (d = addListener). */
    public LifecycleRef v;

    /** Glide's manager.Lifecycle as that copy calls it. */
    public static class LifecycleRef {
        public void d(Object listener) {
        }
    }
}
