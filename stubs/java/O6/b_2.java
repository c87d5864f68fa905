package O6;

import java.io.OutputStream;

/** Stand-in (declarations only) for okio's OutputStreamSink(out, timeout). */
public class b_2 implements F_2 {
    public b_2(OutputStream out, int kind, J timeout) {
    }
}
