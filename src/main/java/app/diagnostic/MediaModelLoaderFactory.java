/*
 * Builds the h1.r_2 loader matching its type code, keeping one client object and passing it to
 * every loader it makes. Type 0 comes from the z6.B_2 constructor and yields kind-0
 * MediaModelLoader instances. Type 1 yields kind-2 loaders that share an h1.c_2(3), and type 2
 * yields i1.a_2 instances over a LoaderSupport(18).
 */
package app.diagnostic;

import support.LoaderSupport;

public final class MediaModelLoaderFactory implements h1.s_2 {
    public final int type;
    public final Object client;

    /**
     * The client is chosen here, once, to match the cast that a() applies for this type.
     */
    public MediaModelLoaderFactory(int type) {
        this.type = type;
        switch (type) {
            case 2:
                this.client = new LoaderSupport(18);
                return;
            default:
                this.client = new h1.c_2(3);
        }
    }

    @Override
    public final h1.r_2 a(h1.y_2 info) {
        switch (type) {
            case 0:
                return new MediaModelLoader((z6.B_2) client);
            case 1:
                return new MediaModelLoader((h1.c_2) client, 2);
            default:
                return new i1.a_2((LoaderSupport) client);
        }
    }

    public MediaModelLoaderFactory(z6.B_2 client) {
        this.type = 0;
        g6.h_2.e(client, "client");
        this.client = client;
    }
}
