package com.bumptech.glide;

import android.content.Context;

/**
 * Adapter: com.bumptech.glide.Glide under its R8 name, as ThutaApp reads it: a(context) = Glide.get;
 * v = the Glide context (b() = its registry).
 */
public final class b_2 {
    public final Glide glide;
    public final GlideContextRef v;

    private b_2(Glide glide) {
        this.glide = glide;
        this.v = new GlideContextRef(glide);
    }

    public static b_2 a(Context context) {
        return new b_2(Glide.get(context));
    }

    /** Adapter: GlideContext; b() = getRegistry. */
    public static final class GlideContextRef {
        private final Glide glide;

        GlideContextRef(Glide glide) {
            this.glide = glide;
        }

        public i_2 b() {
            return new i_2(glide.getRegistry());
        }
    }
}
