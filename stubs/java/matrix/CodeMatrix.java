package matrix;

import com.google.zxing.common.BitMatrix;

/**
 * Adapter: ZXing's BitMatrix as the QR dialogs read it, with its size as the fields width and
 * height; get hands on to the real matrix.
 */
public final class CodeMatrix {
    public final BitMatrix bits;
    public final int width;
    public final int height;

    public CodeMatrix(BitMatrix bits) {
        this.bits = bits;
        this.width = bits.getWidth();
        this.height = bits.getHeight();
    }

    public boolean get(int x, int y) {
        return bits.get(x, y);
    }
}
