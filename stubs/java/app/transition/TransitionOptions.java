package app.transition;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/** Adapter: Glide's DrawableTransitionOptions whose transition factory the code sets as a field. */
public final class TransitionOptions {
    public app.factory.TransitionFactory factory;

    public DrawableTransitionOptions toGlide() {
        return factory == null ? DrawableTransitionOptions.withCrossFade() : DrawableTransitionOptions.with(factory);
    }
}
