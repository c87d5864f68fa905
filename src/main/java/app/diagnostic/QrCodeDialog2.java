/*
 * Shows one of two undecorated dialogs, picked by the mode passed in. Mode 0 is a login-required
 * notice with one button, and any other mode is a subscribe screen. The subscribe screen draws a
 * QR code of ApiServerLoad's subscribe URL, falling back to the bundled qrimg drawable, and shows
 * the stored ID and gmail values on one line when they are present. Button clicks go to
 * ActionClickListener with a number for each button.
 */
package app.diagnostic;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.details.FocusChangeListener;
import app.textinput.ActionClickListener;

import com.dradelin.R;
import com.google.zxing.BarcodeFormat;

import com.dradelin.utility.ApiServerLoad;

import com.google.zxing.MultiFormatWriter;

import com.google.zxing.common.BitMatrix;

public final class QrCodeDialog2 extends Dialog {

    public final Context context;
    /**
     * Only 0 selects the login notice; every other value takes the default branch.
     */
    public final int mode;

    public QrCodeDialog2(Context context, int mode) {
        super(context);
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        View getIdBtn2;
        switch (this.mode) {
            case 0:
                super.onCreate(savedInstanceState);
                // Window.FEATURE_NO_TITLE, which is feature 1, has to be requested ahead of
                // setContentView.
                requestWindowFeature(1);
                setContentView(R.layout.dialog_login_required);
                Window window = getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    window.setLayout(-2, -2);
                }

                getIdBtn2 = (Button) findViewById(R.id.dialog_submit);
                if (getIdBtn2 != null) {
                    // The only button takes focus at once, so a key press acts on it.
                    getIdBtn2.requestFocus();
                    getIdBtn2.setOnFocusChangeListener(new FocusChangeListener(19));
                    getIdBtn2.setOnClickListener(new ActionClickListener(this, 13));
                }
                return;
            default:
                super.onCreate(savedInstanceState);
                requestWindowFeature(1);
                setContentView(R.layout.dialog_subscribe_qr);
                // Reuses the window variable declared in case 0, which is in scope for the whole
                // switch body.
                window = getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    window.setLayout(-2, -2);
                }


                TextView gotIt2Btn = (TextView) findViewById(R.id.btn_got_it);
                if (gotIt2Btn != null) {
                    gotIt2Btn.setOnClickListener(new ActionClickListener(this, 15));
                    gotIt2Btn.setFocusable(true);
                    gotIt2Btn.setFocusableInTouchMode(true);
                    gotIt2Btn.setOnFocusChangeListener(new FocusChangeListener(25));
                    // Being focusable in touch mode and focused means the got-it button is ready
                    // for a key press.
                    gotIt2Btn.requestFocus();
                }

                ImageView qrCodeImage2 = (ImageView) findViewById(R.id.qr_image);
                ImageView qrIcon2 = (ImageView) findViewById(R.id.img_qr_icon);
                TextView getIdBtn = (TextView) findViewById(R.id.tv_user_id);

                ApiServerLoad apiLoad2 = new ApiServerLoad(context);
                // The URL is built before the info line, so one ApiServerLoad serves both.
                String data2 = apiLoad2.buildSubscribeUrl();

                if (getIdBtn != null) {
                    String id = apiLoad2.getId();
                    String gmail = apiLoad2.prefs.getString("gmail", "");
                    StringBuilder info = new StringBuilder();
                    // An ID that is blank or exactly "0" is left out, and so is a gmail value of
                    // that kind.
                    if (id != null && !id.trim().isEmpty() && !id.equals("0")) {
                        info.append("ID: ").append(id.trim());
                    }
                    if (gmail != null && !gmail.trim().isEmpty() && !gmail.equals("0")) {
                        // The separator goes in only when an ID was already added, so a lone gmail
                        // value has no leading bar; with ID 42 and no gmail, the line reads ID:
                        // 42.
                        if (info.length() > 0) info.append("  |  ");
                        info.append(gmail.trim());
                    }
                    if (info.length() > 0) {
                        getIdBtn.setText(info.toString());
                        getIdBtn.setVisibility(View.VISIBLE);
                    } else {
                        // With neither value present, the view is hidden rather than showing empty
                        // text.
                        getIdBtn.setVisibility(View.GONE);
                    }
                }

                if (data2 == null || data2.trim().isEmpty()) {
                    if (qrCodeImage2 != null) {
                        qrCodeImage2.setImageResource(R.drawable.qrimg);
                        qrCodeImage2.setVisibility(View.VISIBLE);
                    }
                    if (qrIcon2 != null) qrIcon2.setVisibility(View.VISIBLE);
                } else {
                    try {
                        String encoded = data2.trim();
                        BarcodeFormat format = BarcodeFormat.QR_CODE;
                        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                        // Larger than the 350 that PremiumExpiryDialog requests; the bitmap size
                        // still comes from the returned matrix.
                        BitMatrix bitMatrix = multiFormatWriter.encode(encoded, format, 400, 400);
                        int width = bitMatrix.getWidth();
                        int height = bitMatrix.getHeight();
                        int[] pixels = new int[width * height];
                        for (int y = 0; y < height; y++) {
                            int offset = y * width;
                            for (int x = 0; x < width; x++) {
                                // Row-major fill: module (x, y) goes to y * width + x, black when
                                // set and white otherwise.
                                pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                            }
                        }
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                        if (qrCodeImage2 != null) {
                            qrCodeImage2.setImageBitmap(bitmap);
                            qrCodeImage2.setVisibility(View.VISIBLE);
                        }
                        // The icon is hidden only once a generated code is on screen.
                        if (qrIcon2 != null) qrIcon2.setVisibility(View.GONE);
                    } catch (Exception e) {
                        // On any failure the bundled image and the icon are shown, as on the
                        // blank-URL path.
                        e.printStackTrace();
                        if (qrCodeImage2 != null) {
                            qrCodeImage2.setImageResource(R.drawable.qrimg);
                            qrCodeImage2.setVisibility(View.VISIBLE);
                        }
                        if (qrIcon2 != null) qrIcon2.setVisibility(View.VISIBLE);
                    }
                }
                return;
        }
    }
}
