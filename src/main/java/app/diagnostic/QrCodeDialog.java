/*
 * A dialog that draws one of two layouts, chosen by which constructor built it. Mode 0 shows the
 * about layout with QR codes generated from stored links, and mode 1 shows the privacy layout with
 * two buttons. In mode 0, onCreate reads three strings through ApiServerLoad and its
 * SharedPreferences. It counts the non-blank ones to pick a shared QR size and side margin,
 * applies them with applyQrLayout, and encodes each string with ZXing into a 400×400 matrix that
 * ConfigFetcher.toBitmap turns into an image. Each box is shown or hidden by outcome, and when no
 * code could be drawn a placeholder image and message appear instead.
 */
package app.diagnostic;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.dradelin.R;
import com.dradelin.activity.MainActivity;
import com.dradelin.utility.ApiServerLoad;

import app.config.ConfigFetcher;

public final class QrCodeDialog extends Dialog {

    /**
     * Fixed by the constructor; onCreate shows the QR about layout for 0 and the privacy layout
     * for any other value.
     */
    public final int mode;
    public final MainActivity activity;

    /**
     * Java picks the overload from the argument's static type: a MainActivity passed through an
     * Activity-typed variable lands here (mode 0), while a MainActivity-typed argument lands in
     * the next constructor (mode 1). The cast throws ClassCastException if the activity is not a
     * MainActivity.
     */
    public QrCodeDialog(Activity activity) {
        super(activity);
        this.mode = 0;
        this.activity = (MainActivity) activity;
    }

    public QrCodeDialog(MainActivity activity) {
        super(activity);
        this.mode = 1;
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        switch (mode) {
            case 0:
                super.onCreate(savedInstanceState);
                // requestWindowFeature must come before setContentView, or the framework throws
                // once content has been set.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(R.layout.about_dialog);
                if (getWindow() != null) {
                    // A transparent window background lets the layout's own shape show without the
                    // default dialog frame, and WRAP_CONTENT sizes the window to the content.
                    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                Button okBtn = findViewById(R.id.ok);
                if (okBtn != null) {
                    // OK takes initial focus so key navigation starts on the button that closes
                    // the dialog.
                    okBtn.requestFocus();
                    okBtn.setOnClickListener(v -> {
                        dismiss();
                    });
                }

                // Without an activity there is no context for ApiServerLoad or for display
                // density, so the QR section is left as the layout defines it.
                if (activity == null) break;

                // Views are looked up by raw resource ids; any that the layout lacks come back
                // null, and each use below checks for that.
                View messengerBox = findViewById(2131427512);
                View telegramBox = findViewById(2131427519);
                View viberBox = findViewById(2131427521);
                View noQrBox = findViewById(2131427511);

                ImageView messengerImg = findViewById(2131428127);
                ImageView telegramImg = findViewById(2131428128);
                ImageView viberImg = findViewById(2131428129);
                ImageView noQrImg = findViewById(2131428125);
                ImageView noQrFoundTxt = findViewById(2131427851);

                // Get QR code URLs from saved config (with fallback to SharedPreferences)
                ApiServerLoad serverLoader = new ApiServerLoad(activity);
                // The first string comes from getMessengerUrl() and falls back to a stored
                // preference when blank; the other two come only from preferences and default to
                // empty.
                String messengerUrl = serverLoader.getMessengerUrl();
                SharedPreferences prefs = serverLoader.prefs;
                String telegramQr = prefs.getString("telegram_qr", "");
                String viberQr = prefs.getString("viber_qr", "");

                // Fallback for messenger if it's empty
                if (messengerUrl == null || messengerUrl.trim().isEmpty()) {
                    messengerUrl = prefs.getString("messenger_url", "");
                }

                // visibleCount counts non-blank strings before any encoding, so the sizing assumes
                // each one will encode. hasVisibleQr turns true only after a bitmap has actually
                // been set.
                boolean hasVisibleQr = false;
                int visibleCount = 0;
                if (telegramQr != null && !telegramQr.trim().isEmpty()) visibleCount++;
                if (messengerUrl != null && !messengerUrl.trim().isEmpty()) visibleCount++;
                if (viberQr != null && !viberQr.trim().isEmpty()) visibleCount++;

                // QR WIDTH CALCULATION
                int targetDp = 115; // Maximum width when only 1 is present
                int marginDp = 0;

                // Three codes get 92dp with 4dp side margins, two get 108dp with 6dp, and one or
                // none keep 115dp with no margin. At density 1.5 with three codes, 92×1.5 gives
                // 138px and 4×1.5 gives 6px; the int cast truncates any fraction.
                if (visibleCount >= 3) {
                    targetDp = 92;
                    marginDp = 4;
                } else if (visibleCount == 2) {
                    targetDp = 108;
                    marginDp = 6;
                }

                float density = activity.getResources().getDisplayMetrics().density;
                int finalSize = (int) (targetDp * density);
                int finalMargin = (int) (marginDp * density);

                // Margins go on each outer box while the square size goes on a separate inner view
                // looked up by id, so all three slots share one size even when some stay hidden.
                applyQrLayout(telegramBox, findViewById(2131427752), finalMargin, finalSize);
                applyQrLayout(messengerBox, findViewById(2131427751), finalMargin, finalSize);
                applyQrLayout(viberBox, findViewById(2131427753), finalMargin, finalSize);

                com.google.zxing.BarcodeFormat format = com.google.zxing.BarcodeFormat.QR_CODE;

                // TELEGRAM QR
                if (telegramQr != null && !telegramQr.trim().isEmpty() && telegramBox != null && telegramImg != null) {
                    try {
                        String contents = telegramQr.trim();
                        telegramImg.setImageBitmap(ConfigFetcher.toBitmap(new com.google.zxing.MultiFormatWriter().encode(contents, format, 400, 400)));
                        telegramBox.setVisibility(View.VISIBLE);
                        hasVisibleQr = true;
                    } catch (Exception e) {
                        telegramBox.setVisibility(View.GONE);
                    }
                } else {
                    if (telegramBox != null) telegramBox.setVisibility(View.GONE);
                }

                // MESSENGER QR
                if (messengerUrl != null && !messengerUrl.trim().isEmpty() && messengerBox != null && messengerImg != null) {
                    try {
                        String contents = messengerUrl.trim();
                        messengerImg.setImageBitmap(ConfigFetcher.toBitmap(new com.google.zxing.MultiFormatWriter().encode(contents, format, 400, 400)));
                        messengerBox.setVisibility(View.VISIBLE);
                        hasVisibleQr = true;
                    } catch (Exception e) {
                        messengerBox.setVisibility(View.GONE);
                    }
                } else {
                    if (messengerBox != null) messengerBox.setVisibility(View.GONE);
                }

                // VIBER QR
                if (viberQr != null && !viberQr.trim().isEmpty() && viberBox != null && viberImg != null) {
                    try {
                        String contents = viberQr.trim();
                        viberImg.setImageBitmap(ConfigFetcher.toBitmap(new com.google.zxing.MultiFormatWriter().encode(contents, format, 400, 400)));
                        viberBox.setVisibility(View.VISIBLE);
                        hasVisibleQr = true;
                    } catch (Exception e) {
                        viberBox.setVisibility(View.GONE);
                    }
                } else {
                    if (viberBox != null) viberBox.setVisibility(View.GONE);
                }

                // The fallback appears when no slot produced a bitmap, whether all three strings
                // were blank or every encoding failed.
                if (!hasVisibleQr) {
                    if (noQrBox != null) noQrBox.setVisibility(View.VISIBLE);
                    if (noQrImg != null) {
                        noQrImg.setImageResource(R.drawable.qrimg);
                        noQrImg.setVisibility(View.VISIBLE);
                    }
                    if (noQrFoundTxt != null) noQrFoundTxt.setVisibility(View.VISIBLE);
                } else {
                    if (noQrBox != null) noQrBox.setVisibility(View.GONE);
                    if (noQrFoundTxt != null) noQrFoundTxt.setVisibility(View.GONE);
                }
                break;

            // Any mode other than 0 shows the privacy layout, whose two buttons both dismiss; they
            // differ only in that OK takes initial focus.
            default:
                super.onCreate(savedInstanceState);
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(R.layout.privacy_dialog);
                if (getWindow() != null) {
                    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                Button ok = findViewById(R.id.ok);
                Button cancel = findViewById(R.id.cancel);
                if (ok != null) {
                    // Gaining focus scales the button to 110% over 100ms with black text, and
                    // losing it restores the scale and white text, giving a visible cue under key
                    // navigation.
                    ok.setOnFocusChangeListener((v, hasFocus) -> {
                        if (hasFocus) {
                            v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(100).start();
                            ((Button) v).setTextColor(0xFF000000);
                        } else {
                            v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
                            ((Button) v).setTextColor(0xFFFFFFFF);
                        }
                    });
                    ok.setOnClickListener(v -> dismiss());
                    ok.requestFocus();
                }
                if (cancel != null) {
                    cancel.setOnFocusChangeListener((v, hasFocus) -> {
                        if (hasFocus) {
                            v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(100).start();
                            ((Button) v).setTextColor(0xFF000000);
                        } else {
                            v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
                            ((Button) v).setTextColor(0xFFFFFFFF);
                        }
                    });
                    cancel.setOnClickListener(v -> dismiss());
                }
                break;
        }
    }

    /**
     * Sets equal left/right and start/end margins on view when its params support margins, and
     * forces sizedView to a sizePx square. Either view may be null and is then skipped, and
     * setLayoutParams is called after mutating the params so the change triggers a relayout.
     */
    public static void applyQrLayout(View view, View sizedView, int marginPx, int sizePx) {
        if (view != null) {
            if (view.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams) {
                android.view.ViewGroup.MarginLayoutParams lp = (android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams();
                lp.leftMargin = marginPx;
                lp.rightMargin = marginPx;
                lp.setMarginStart(marginPx);
                lp.setMarginEnd(marginPx);
                view.setLayoutParams(lp);
            }
        }
        if (sizedView != null) {
            android.view.ViewGroup.LayoutParams layoutParams = sizedView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = sizePx;
                layoutParams.height = sizePx;
                sizedView.setLayoutParams(layoutParams);
            }
        }
    }
}
