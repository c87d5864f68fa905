package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Adapter: com.bumptech.glide.RequestBuilder under its R8 name, built through its constructor from
 * an m_2 request manager. E = load, b = apply, B = into, D = listener, F = transition, and the
 * t1.a_2 option names (q = set, f = diskCacheStrategy, l = override, v = transform,
 * m = dontAnimate, h = fitCenter).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class k_2 extends RequestBuilder<Object> implements t1.a_2 {

    public k_2(Glide glide, m_2 manager, Class transcodeClass, Context context) {
        super(glide, manager.a, transcodeClass, context);
    }

    public k_2 E(Object model) {
        return (k_2) load(model);
    }

    public k_2 b(BaseRequestOptions<?> options) {
        return (k_2) apply(options);
    }

    public Object B(ImageView view) {
        return into(view);
    }

    public k_2 D(RequestListener listener) {
        return (k_2) listener(listener);
    }

    /** transition(options); the result's transform(t) gives this builder transformed. */
    public app.request.RequestOptionsBase F(app.transition.TransitionOptions options) {
        k_2 withTransition = (k_2) transition((TransitionOptions) options.toGlide());
        return transformation -> withTransition.transform(transformation);
    }

    @Override
    public k_2 q(Option option, Object value) {
        return (k_2) set(option, value);
    }

    @Override
    public k_2 f(DiskCacheStrategy strategy) {
        return (k_2) diskCacheStrategy(strategy);
    }

    @Override
    public k_2 l(int width, int height) {
        return (k_2) override(width, height);
    }

    @Override
    public k_2 v(Transformation transformation) {
        return (k_2) transform(transformation);
    }

    @Override
    public k_2 m() {
        return (k_2) dontAnimate();
    }

    @Override
    public k_2 h() {
        return (k_2) fitCenter();
    }
}
