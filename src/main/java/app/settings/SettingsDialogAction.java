/*
 * Applies a route picked in the route dialog. It saves the route as selected, copies that route's
 * link and image base into the active settings, updates the Settings screen if its view still
 * exists, and shows a success toast. The context given at construction supplies the inflater, the
 * toast and the colours.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.diagnostic.IntCallback;
import app.ui.SettingsFragment;
import app.util.JsonUtils;

import com.dradelin.R;
import com.dradelin.utility.ApiServerLoad;

/**
 * The route pick of the server-route dialog opened from Settings (kind 6). The dialog has saved
 * only the selected route; here its link and image become the active API and image base, as the
 * Settings route rows do, the screen's route radios and "current server" text follow, and the same
 * toast as the rows confirms it. The dialog stays open, so the user can watch the statuses.
 */
public final class SettingsDialogAction implements IntCallback {
    public final SettingsFragment fragment;
    public final int kind;
    public final Context context;

    public SettingsDialogAction(SettingsFragment fragment, int kind, Context context) {
        this.fragment = fragment;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onAction(int route) {
        SettingsFragment fragment = this.fragment;
        ApiServerLoad serverLoad = fragment.apiServerLoad;
        // The route is saved as selected first. Its link and image are then looked up by the same
        // number and saved as the active values.
        serverLoad.saveSelectedRoute(route);
        serverLoad.saveLink(serverLoad.getRouteLink(route));
        serverLoad.saveImg(serverLoad.getRouteImg(route));
        // The settings view may be gone while the dialog is still showing.
        if (fragment.binding != null) {
            fragment.highlightRoute(route);
        }
        // Uses the stored context rather than the fragment's, so the toast still shows after the
        // settings view is gone.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        Toast toast = JsonUtils.makeToast(context, 1);
        // Inflated with a null parent, because the toast takes this view as its own content.
        View toastView = inflater.inflate(R.layout.custom_toast, null);
        ((TextView) toastView.findViewById(R.id.toast_message))
                .setText("Route " + route + " \u101e\u102d\u102f\u1037 \u1015\u103c\u1031\u102c\u1004\u103a\u1038\u101c\u1032\u1015\u103c\u102e\u1038\u1015\u102b\u1015\u103c\u102e");
        ((ImageView) toastView.findViewById(R.id.toast_icon)).setImageResource(R.drawable.ic_success);
        ((CardView) toastView.findViewById(R.id.toast_card))
                .setCardBackgroundColor(context.getResources().getColor(R.color.toast_success));
        // The custom view must be set before show, or the toast appears without it.
        toast.setView(toastView);
        toast.show();
    }
}
