package app.encoder;

import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import app.qrcode.CodeFormat;
import matrix.CodeMatrix;

/**
 * Adapter: ZXing's MultiFormatWriter under the name the QR screens and dialogs use (also written
 * encoder.CodeWriter); encode hands on to the real writer and returns its bit matrix as CodeMatrix.
 */
public class CodeWriter {
    public CodeMatrix encode(String contents, CodeFormat format, int width, int height) throws WriterException {
        return new CodeMatrix(new MultiFormatWriter().encode(contents, format.format, width, height));
    }
}
