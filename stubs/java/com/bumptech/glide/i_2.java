package com.bumptech.glide;

/** Adapter: com.bumptech.glide.Registry under its R8 name; a = its model-loader registry. */
public final class i_2 {
    public final Registry registry;
    public final h1.v_2 a;

    public i_2(Registry registry) {
        this.registry = registry;
        this.a = new h1.v_2(registry);
    }
}
