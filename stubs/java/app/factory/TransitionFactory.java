package app.factory;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;

/** Adapter: Glide's drawable TransitionFactory under R8's merged name (kind 29 = the default cross-fade). */
public final class TransitionFactory implements com.bumptech.glide.request.transition.TransitionFactory<Drawable> {
    private final DrawableCrossFadeFactory crossFade = new DrawableCrossFadeFactory.Builder().build();
    public final int kind;

    public TransitionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        return crossFade.build(dataSource, isFirstResource);
    }
}
