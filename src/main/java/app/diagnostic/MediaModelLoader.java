/*
 * Turns a model object into a h1.q_2 result, with the int field kind choosing how the model is
 * read and the Object field factory holding what the chosen path needs. Kind 0 takes h1.h_2 models
 * and builds an OkHttpDataFetcher from a z6.B_2. Kind 1 takes byte arrays and kind 2 takes any
 * object by its string form; both pass factory on as an h1.c_2, as does the File path used for
 * every other kind. Width and height play no part in any path.
 */
package app.diagnostic;

import java.io.File;

public final class MediaModelLoader implements h1.r_2 {
    public final int kind;
    public final Object factory;

    public MediaModelLoader(Object factory, int kind) {
        this.kind = kind;
        this.factory = factory;
    }

    /**
     * For kinds 0, 1 and the File path, the cast in this switch fails if the model's type does not
     * match.
     */
    @Override
    public final h1.q_2 a(Object model, int width, int height, b1.h_2 options) {
        switch (kind) {
            case 0:
                h1.h_2 url = (h1.h_2) model;
                g6.h_2.e(url, "model");
                g6.h_2.e(options, "options");
                return new h1.q_2(url, new OkHttpDataFetcher((z6.B_2) factory, url));
            case 1:
                byte[] bytes = (byte[]) model;
                return new h1.q_2(new w1.b_2(bytes), new h1.m_2(bytes, 1, (h1.c_2) factory));
            case 2:
                return new h1.q_2(new w1.b_2(model), new c1.b_2(1, model.toString(), (h1.c_2) factory));
            default:
                File file = (File) model;
                return new h1.q_2(new w1.b_2(file), new c1.b_2(2, file, (h1.c_2) factory));
        }
    }

    @Override
    public final boolean b(Object model) {
        switch (kind) {
            case 0:
                g6.h_2.e((h1.h_2) model, "model");
                return true;
            case 1:
                byte[] bytes = (byte[]) model;
                return true;
            case 2:
                return model.toString().startsWith("data:image");
            default:
                File file = (File) model;
                return true;
        }
    }

    /**
     * Fixes kind at 0, so factory is always the z6.B_2 that the OkHttpDataFetcher path casts it
     * to.
     */
    public MediaModelLoader(z6.B_2 client) {
        this.kind = 0;
        g6.h_2.e(client, "client");
        this.factory = client;
    }
}
