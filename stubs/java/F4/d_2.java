package F4;

import java.io.IOException;

/** Stand-in (declarations only) for firebase-encoders' ObjectEncoder (a = encode). */
public interface d_2 {
    void a(Object value, e_2 context) throws IOException;
}
