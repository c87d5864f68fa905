package z6;

import java.io.IOException;

/** Stand-in (declarations only) for okhttp3.Callback as R8 named it (d = onFailure, h = onResponse). */
public interface j_2 {
    void d(D6.o_2 call, IOException e);

    void h(D6.o_2 call, G_2 response);
}
