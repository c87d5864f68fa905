package F4;

import java.io.IOException;

/** Stand-in (declarations only) for firebase-encoders' ObjectEncoderContext (the add(field, value) overloads). */
public interface e_2 {
    e_2 a(c_2 field, Object value) throws IOException;

    e_2 e(c_2 field, int value) throws IOException;

    e_2 f(c_2 field, long value) throws IOException;

    e_2 b(c_2 field, boolean value) throws IOException;

    e_2 g(c_2 field, double value) throws IOException;
}
