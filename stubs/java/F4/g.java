package F4;

import java.io.IOException;

/** Stand-in (declarations only) for firebase-encoders' ValueEncoderContext (the add(value) overloads). */
public interface g {
    g c(String value) throws IOException;

    g d(boolean value) throws IOException;
}
