/*
 * One object acts as both a Retrofit callback and a Picasso callback, and kind decides which
 * branch of each method runs; target is cast to the type that kind expects. The home and pairing
 * replies write into their fragment's fields and start the next step there. Their failures either
 * offer the server picker or show an error in the code text. Kinds without a branch fall through
 * and do nothing.
 */
package network;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.dradelin.response.HomeRp;

import app.diagnostic.ServerPickerDialog;
import app.scanner.DelayedAction;
import app.tasks.DispatchRunnable;
import app.ui.HomeFragment;
import app.ui.LoginFragment;
import app.ui.WebFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Several small holders under one name; kind picks what target is and what runs.
 * 12: reply of the home rows request (target HomeFragment) → bindHomeRows.
 * 13: reply of the pairing-code request (target LoginFragment): shows the code and its QR,
 *     sets pendingCode and starts the pairing-status poll (DispatchRunnable kind 9).
 * 14: full-screen video in the web view (target WebFragment): toggledFullscreen.
 * 20: poster load of a live-match card (target the card's view holder); nothing more to do.
 * 26: holds an input content info wrapper (library code: InputContentInfoCompat); target only.
 */
public final class DetailHolder implements Callback, com.squareup.picasso.Callback {
    public final int kind;
    /**
     * Nothing checks it against kind; a target of the wrong type fails in the cast when its branch
     * runs.
     */
    public final Object target;

    public DetailHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 12: {
                HomeFragment fragment = (HomeFragment) target;
                HomeRp body = (HomeRp) response.body();
                // A missing body only ends the loading state, and any rows already shown stay.
                if (body == null || body.getDradelin() == null) {
                    fragment.setLoading(false);
                    return;
                }
                if (fragment.homeRows == null) {
                    fragment.homeRows = new java.util.ArrayList();
                }
                // The list is cleared and refilled rather than replaced, so the same list object
                // holds the new rows and a repeated reply adds no duplicates.
                fragment.homeRows.clear();
                fragment.homeRows.addAll(body.getDradelin());
                if (fragment.serverLoad != null) {
                    // Writes false under "home" in serverLoad's editor once a home reply with a
                    // body has arrived.
                    fragment.serverLoad.editor.putBoolean("home", false);
                    fragment.serverLoad.editor.apply();
                }
                fragment.bindHomeRows(fragment.homeRows);
                return;
            }
            case 13: {
                LoginFragment fragment = (LoginFragment) target;
                String code = null;
                JsonObject body = (JsonObject) response.body();
                if (body != null) {
                    // The code may sit under the wrapper key, either as an object or as the first
                    // element of an array, or straight in the body.
                    JsonObject item = body;
                    JsonElement wrapped = body.get("THUTA_TV");
                    if (wrapped != null && wrapped.isJsonArray() && ((JsonArray) wrapped).size() > 0) {
                        item = ((JsonArray) wrapped).get(0).getAsJsonObject();
                    } else if (wrapped != null && wrapped.isJsonObject()) {
                        item = wrapped.getAsJsonObject();
                    }
                    JsonElement status = item.get("status");
                    JsonElement value = item.get("code");
                    // A missing status counts as success. For example, {"code":"AB12"} is
                    // accepted, while {"status":"fail","code":"AB12"} leaves code null and shows
                    // the error text.
                    if ((status == null || "success".equals(status.getAsString())) && value != null && !value.isJsonNull()) {
                        code = value.getAsString();
                    }
                }
                // An empty code string is treated the same as no code.
                if (code == null || code.isEmpty()) {
                    if (fragment.codeText != null) fragment.codeText.setText("Code: Error");
                    return;
                }
                fragment.pendingCode = code;
                if (fragment.codeText != null) fragment.codeText.setText("Code: " + code);
                if (fragment.avatarView != null) {
                    // The image is 400 by 400 pixels; if encoding fails, the image view keeps what
                    // it had.
                    Bitmap qr = qrBitmap(code, 400);
                    if (qr != null) fragment.avatarView.setImageBitmap(qr);
                }
                if (fragment.timeoutTask != null) {
                    // Any poll already waiting is removed first, so after a second code reply only
                    // one poll runs, three seconds after the newest code.
                    fragment.handler.removeCallbacks(fragment.timeoutTask);
                }
                fragment.timeoutTask = new DispatchRunnable(fragment, 9);
                fragment.handler.postDelayed(fragment.timeoutTask, 3000);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 12: {
                HomeFragment fragment = (HomeFragment) target;
                fragment.setLoading(false);
                // The picker is offered only when no rows are shown and the activity is still
                // live; a failed refresh over loaded rows stays silent.
                if (fragment.g() != null && !fragment.g().isFinishing()
                        && (fragment.homeRows == null || fragment.homeRows.isEmpty())) {
                    new ServerPickerDialog(fragment.g(), new DelayedAction(this, 11)).show();
                }
                return;
            }
            case 13: {
                LoginFragment fragment = (LoginFragment) target;
                if (fragment.codeText != null) fragment.codeText.setText("Code: Network Error");
                return;
            }
            default:
                return;
        }
    }

    /** Kind 14: the web view's video enters or leaves full screen. */
    public void toggledFullscreen(boolean fullscreen) {
        WebFragment fragment = (WebFragment) target;
        Activity activity = fragment.getActivity();
        if (activity == null) return;
        // The attributes come from the window itself; writing them back with setAttributes is what
        // applies the changed flags.
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        if (fullscreen) {
            // Full screen also keeps the screen on while the video plays. Leaving clears both
            // flags and restores the normal system bars.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else {
            attrs.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /** Kind 20: the poster is already in its view. */
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
    }

    /** A black-on-white QR code of text, size x size pixels; null if it cannot be encoded. */
    public static Bitmap qrBitmap(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            // One int per pixel in row-major order, so point (x, y) lands at y*size+x; e.g. size
            // 400 needs 160000 entries.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            // Any encoder error ends here, so callers need only a null check.
            return null;
        }
    }
}
