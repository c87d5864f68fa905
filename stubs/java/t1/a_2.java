package t1;

/**
 * Adapter: Glide's BaseRequestOptions under its R8 name, as an interface that
 * com.bumptech.glide.k_2 implements: q = set(option, value), f = diskCacheStrategy, l = override,
 * v = transform, m = dontAnimate, h = fitCenter.
 */
public interface a_2 {
    a_2 q(com.bumptech.glide.load.Option option, Object value);

    a_2 f(com.bumptech.glide.load.engine.DiskCacheStrategy strategy);

    a_2 l(int width, int height);

    a_2 v(com.bumptech.glide.load.Transformation transformation);

    a_2 m();

    a_2 h();
}
