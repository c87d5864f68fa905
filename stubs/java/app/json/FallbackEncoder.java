package app.json;

import java.io.IOException;

/** Stand-in (declarations only) for firebase-encoders-json's fallback ObjectEncoder that JsonDataEncoder calls. */
public interface FallbackEncoder {
    void encode(Object value, F4.e_2 context) throws IOException;
}
