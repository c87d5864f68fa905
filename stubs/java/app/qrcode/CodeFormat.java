package app.qrcode;

import com.google.zxing.BarcodeFormat;

/**
 * Adapter: ZXing's BarcodeFormat under the name the QR screens and dialogs use (also written
 * barcode.CodeFormat). Only QR_CODE is asked for; app.encoder.CodeWriter hands on the real format.
 */
public final class CodeFormat {
    public static final CodeFormat QR_CODE = new CodeFormat(BarcodeFormat.QR_CODE);

    public final BarcodeFormat format;

    public CodeFormat(BarcodeFormat format) {
        this.format = format;
    }
}
