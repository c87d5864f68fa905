package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * Adapter: com.bumptech.glide.Glide under its R8 name. a(context) = Glide.get, d(context) =
 * Glide.with; x = the request-manager retriever (b(context), c(activity)); v = the Glide context
 * (b() = its registry).
 */
public final class b_2 {
    public final Glide glide;
    public final Retriever x;
    public final GlideContextRef v;

    private b_2(Glide glide) {
        this.glide = glide;
        this.x = new Retriever(glide);
        this.v = new GlideContextRef(glide);
    }

    public static b_2 a(Context context) {
        return new b_2(Glide.get(context));
    }

    public static m_2 d(Context context) {
        return a(context).x.b(context);
    }

    /** Adapter: RequestManagerRetriever.get(context / activity). */
    public static final class Retriever {
        private final Glide glide;

        Retriever(Glide glide) {
            this.glide = glide;
        }

        public m_2 b(Context context) {
            return new m_2(Glide.with(context), glide, context);
        }

        public m_2 c(Activity activity) {
            RequestManager manager = activity instanceof FragmentActivity
                    ? Glide.with((FragmentActivity) activity) : Glide.with(activity);
            return new m_2(manager, glide, activity);
        }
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
