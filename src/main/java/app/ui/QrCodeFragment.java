/*
 * Shows QR codes for contact links on a screen with Messenger, Telegram, Viber and Instagram
 * containers. The Messenger URL comes from ApiServerLoad and falls back to a stored preference,
 * while the Telegram and Viber values come straight from preferences. Each non-blank value is
 * encoded as a 400 by 400 QR code, turned into a bitmap by ConfigFetcher.toBitmap and shown in its
 * container. A blank value or an encoding failure hides that container. The Instagram container is
 * shown only when no QR code was shown.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dradelin.R;
import com.dradelin.utility.ApiServerLoad;

import app.config.ConfigFetcher;
import app.details.ViewFocusListener;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.BarcodeFormat;

public class QrCodeFragment extends Fragment {

    /**
     * Missing views are tolerated: each container is touched only when findViewById returned a
     * view for its id.
     */
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_qr_code, viewGroup, false);

        View containerMessenger = view.findViewById(R.id.container_messenger);
        View containerTelegram = view.findViewById(R.id.container_telegram);
        View container1 = view.findViewById(R.id.container_viber);
        View container2 = view.findViewById(R.id.container_instagram);

        ImageView imgQrMessenger = view.findViewById(R.id.img_qr_messenger);
        ImageView imgQrTelegram = view.findViewById(R.id.img_qr_telegram);
        ImageView imgQrViber = view.findViewById(R.id.img_qr_viber);

        // Without a context nothing below runs, and every container keeps the visibility set in
        // the layout.
        if (getContext() != null) {
            ApiServerLoad serverLoad = new ApiServerLoad(getContext());
            String messengerUrl = serverLoad.getMessengerUrl();
            SharedPreferences prefs = serverLoad.prefs;
            // The preference is read only when the ApiServerLoad value is null or blank; its empty
            // default keeps the container hidden.
            if (messengerUrl == null || messengerUrl.trim().isEmpty()) {
                messengerUrl = prefs.getString("messenger_url", "");
            }

            String telegram_qr = prefs.getString("telegram_qr", "");
            String viber_qr = prefs.getString("viber_qr", "");
            // Set by any code that gets displayed; it later decides the Instagram fallback.
            boolean hasQr = false;

            if (messengerUrl != null && !messengerUrl.trim().isEmpty() && containerMessenger != null && imgQrMessenger != null) {
                try {
                    // The trimmed value is encoded, so surrounding spaces never change the code.
                    imgQrMessenger.setImageBitmap(ConfigFetcher.toBitmap(new MultiFormatWriter().encode(messengerUrl.trim(), BarcodeFormat.QR_CODE, 400, 400)));
                    containerMessenger.setVisibility(View.VISIBLE);
                    hasQr = true;
                } catch (Exception e) {
                    // A failure hides only this container; the other codes are still tried.
                    containerMessenger.setVisibility(View.GONE);
                }
            } else if (containerMessenger != null) {
                containerMessenger.setVisibility(View.GONE);
            }

            if (telegram_qr != null && !telegram_qr.trim().isEmpty() && containerTelegram != null && imgQrTelegram != null) {
                try {
                    imgQrTelegram.setImageBitmap(ConfigFetcher.toBitmap(new MultiFormatWriter().encode(telegram_qr.trim(), BarcodeFormat.QR_CODE, 400, 400)));
                    containerTelegram.setVisibility(View.VISIBLE);
                    hasQr = true;
                } catch (Exception e) {
                    containerTelegram.setVisibility(View.GONE);
                }
            } else if (containerTelegram != null) {
                containerTelegram.setVisibility(View.GONE);
            }

            if (viber_qr != null && !viber_qr.trim().isEmpty() && container1 != null && imgQrViber != null) {
                try {
                    imgQrViber.setImageBitmap(ConfigFetcher.toBitmap(new MultiFormatWriter().encode(viber_qr.trim(), BarcodeFormat.QR_CODE, 400, 400)));
                    container1.setVisibility(View.VISIBLE);
                    hasQr = true;
                } catch (Exception e) {
                    container1.setVisibility(View.GONE);
                }
            } else if (container1 != null) {
                container1.setVisibility(View.GONE);
            }

            // Focus listeners are attached to every found container, whatever its visibility.
            if (containerMessenger != null) {
                containerMessenger.setOnFocusChangeListener(new ViewFocusListener(8));
            }
            if (containerTelegram != null) {
                containerTelegram.setOnFocusChangeListener(new ViewFocusListener(8));
            }
            if (container1 != null) {
                container1.setOnFocusChangeListener(new ViewFocusListener(8));
            }
            if (container2 != null) {
                container2.setOnFocusChangeListener(new ViewFocusListener(8));
            }

            // Example: blank Messenger, Telegram and Viber values leave hasQr false and show the
            // Instagram container; one successful code hides it.
            if (!hasQr) {
                if (container2 != null) {
                    container2.setVisibility(View.VISIBLE);
                }
            } else if (container2 != null) {
                container2.setVisibility(View.GONE);
            }
        }

        return view;
    }
}
