/*
 * Warns that a premium period is ending. It works out the days left, closes itself at once if none
 * remain, and otherwise fills in the notice texts and draws a QR code of the subscribe URL built
 * by ApiServerLoad. The day count comes from the constructor when it is positive, and otherwise
 * from parsing expiryDateText against a few patterns. The QR image falls back to the bundled qrimg
 * drawable when the URL is blank or encoding throws.
 */
package app.diagnostic;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.details.FocusChangeListener;
import app.textinput.ActionClickListener;

import com.dradelin.R;
import com.google.zxing.BarcodeFormat;

import com.dradelin.utility.ApiServerLoad;

import com.google.zxing.MultiFormatWriter;

import java.util.Locale;

import com.google.zxing.common.BitMatrix;

public final class PremiumExpiryDialog extends Dialog {

    public final FragmentActivity activity;
    /**
     * Overwritten in onCreate with the computed value, so after creation it holds the days
     * actually shown.
     */
    public int daysLeft;
    public final String expiryDateText;

    public PremiumExpiryDialog(FragmentActivity activity, String expiryDateText, int daysLeft) {
        super(activity);
        this.activity = activity;
        this.expiryDateText = expiryDateText;
        this.daysLeft = daysLeft;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        setContentView(R.layout.dialog_premium_expiry);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(-2, -2);
        }
        // Views are looked up by raw resource id, and each one is null-checked before use.
        TextView premiumText = (TextView) findViewById(2131427837);
        TextView expiryDateView = (TextView) findViewById(2131428351);
        TextView daysLeftView = (TextView) findViewById(2131428362);
        ImageView qrCodeImage = (ImageView) findViewById(2131428125);
        TextView gotItBtn = (TextView) findViewById(2131427478);


        // Compute days from expiryDateText if daysLeft not set.
        // Supports: dd-MM-yyyy, yyyy-MM-dd, yyyy-MM-dd HH:mm:ss, dd-MM-yyyy HH:mm:ss
        int displayDays = daysLeft;
        // Parsing happens only when the given count is zero or negative; a null text keeps that
        // count, which then leads to dismissal.
        if (displayDays <= 0 && expiryDateText != null) {
            displayDays = 0;
            String trimmed = expiryDateText.trim();
            if (!trimmed.isEmpty()) {
                String[] formats = {"dd-MM-yyyy", "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy HH:mm:ss"};
                java.util.Date expiryDate = null;
                // The patterns are tried in order, and the first one that parses without throwing
                // wins.
                for (String fmt : formats) {
                    try {
                        expiryDate = new java.text.SimpleDateFormat(fmt, Locale.US).parse(trimmed);
                        if (expiryDate != null) break;
                    } catch (Exception ignored) {}
                }
                if (expiryDate != null) {
                    long diffMs = expiryDate.getTime() - System.currentTimeMillis();
                    // Whole days are counted toward zero and then rounded up on any positive
                    // remainder: 1.5 days, which is 129600000 ms, gives 1 and then 2.
                    long d = diffMs / 86400000L;
                    if (diffMs % 86400000L > 0) d++;  // ceil: any partial day counts as next day
                    // A past expiry gives zero or less and is clamped to 0; for example, -43200000
                    // ms gives 0 with a negative remainder, so nothing is rounded up.
                    displayDays = (int) Math.max(0, d);
                }
            }
        }
        daysLeft = displayDays;
        // With no days left, the dialog dismisses itself from onCreate and skips all further
        // setup.
        if (daysLeft <= 0) {
            dismiss();
            return;
        }
        // Populate views
        if (premiumText != null) {
            premiumText.setText(
                    "\u101e\u1004\u1037\u103a Premium \u101e\u1000\u103a\u1010\u1019\u103a\u1038\u101e\u100a\u103a " + daysLeft + " \u101b\u1000\u103a\u1021\u1010\u103d\u1004\u103a\u1038" +
                            "\n\u1000\u102f\u1014\u103a\u1006\u102f\u1036\u1038\u1010\u1031\u102c\u1037\u1019\u100a\u103a \u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a\u104b \u1021\u1031\u102c\u1000\u103a\u1015\u102b QR Code \u1000\u102d\u102f " +
                            "\nLotus Bay Mobile App \u1011\u1032\u1019\u103e\u102c Scan \u1016\u1010\u103a\u1015\u103c\u102e\u1038 \u1010\u102d\u102f\u1000\u103a\u101b\u102d\u102f\u1000\u103a\u101d\u101a\u103a\u101a\u1030 \u101e\u1000\u103a\u1010\u1019\u103a\u1038\u1010\u102d\u102f\u1038\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u101e\u100a\u103a");
        }
        if (expiryDateView != null) {
            // Show N/A when the expiry date is missing
            String displayDate = expiryDateText != null && !expiryDateText.isEmpty() ? expiryDateText : "N/A";
            expiryDateView.setText("\u1000\u102f\u1014\u103a\u1006\u102f\u1036\u1038\u1019\u100a\u1037\u103a\u101b\u1000\u103a: " + displayDate);
        }
        if (daysLeftView != null) {
            if (daysLeft > 0) {
                daysLeftView.setText("\u101c\u1000\u103a\u1000\u103b\u1014\u103a\u101e\u1000\u103a\u1010\u1019\u103a\u1038 : " + daysLeft + " \u101b\u1000\u103a \u1000\u103b\u1014\u103a\u1015\u102b\u101e\u1031\u1038\u101e\u100a\u103a");
            } else {
                daysLeftView.setText("\u101e\u1000\u103a\u1010\u1019\u103a\u1038 \u1000\u102f\u1014\u103a\u1006\u102f\u1036\u1038\u101e\u103d\u102c\u1038\u1015\u102b\u1015\u103c\u102e");
            }
        }
        if (gotItBtn != null) {
            gotItBtn.setOnClickListener(new ActionClickListener(this, 10));
            gotItBtn.setFocusable(true);
            gotItBtn.setFocusableInTouchMode(true);
            gotItBtn.setOnFocusChangeListener(new FocusChangeListener(17));
            // The button requests focus, so the first confirm key press acts on it.
            gotItBtn.requestFocus();
        }

        ImageView qrIcon = (ImageView) findViewById(2131427851);

        ApiServerLoad apiLoad = new ApiServerLoad(activity);
        String data = apiLoad.buildSubscribeUrl();

        // A blank or null URL skips encoding and shows the bundled image with the icon visible.
        if (data == null || data.trim().isEmpty()) {
            if (qrCodeImage != null) {
                qrCodeImage.setImageResource(R.drawable.qrimg);
                qrCodeImage.setVisibility(View.VISIBLE);
            }
            if (qrIcon != null) {
                qrIcon.setVisibility(View.VISIBLE);
            }
        } else {
            try {
                String encoded = data.trim();
                BarcodeFormat format = BarcodeFormat.QR_CODE;
                MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                // The bitmap takes its size from the returned matrix, not from the requested 350.
                BitMatrix bitMatrix = multiFormatWriter.encode(encoded, format, 350, 350);
                int width = bitMatrix.getWidth();
                int height = bitMatrix.getHeight();
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    int offset = y * width;
                    for (int x = 0; x < width; x++) {
                        // Pixels are row-major: module (x, y) lands at y * width + x, black when
                        // set and white otherwise.
                        pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                if (qrCodeImage != null) {
                    qrCodeImage.setImageBitmap(bitmap);
                    qrCodeImage.setVisibility(View.VISIBLE);
                }
                if (qrIcon != null) {
                    // The icon is hidden only when a generated code is shown; both fallback paths
                    // leave it visible.
                    qrIcon.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any encoding or bitmap failure falls back to the bundled image, so the view is
                // not left empty.
                e.printStackTrace();
                if (qrCodeImage != null) {
                    qrCodeImage.setImageResource(R.drawable.qrimg);
                    qrCodeImage.setVisibility(View.VISIBLE);
                }
                if (qrIcon != null) {
                    qrIcon.setVisibility(View.VISIBLE);
                }
            }


        }
    }
}
