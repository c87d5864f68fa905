package F4;

import java.io.IOException;

/** Stand-in (declarations only) for firebase-encoders' ValueEncoder (a = encode). */
public interface f_2 {
    void a(Object value, g context) throws IOException;
}
