/*
 * Performs the action of one settings control on a SettingsFragment, chosen by the mode number
 * fixed at construction. The numbered route modes save the route, copy that route's link and image
 * addresses into the active ones, highlight it and show a success toast. The auto mode instead
 * saves route 0 and starts a server probe. Player modes save a player index and check the matching
 * radio button. The remaining modes clear the cache directories, start a remote-config update
 * check, or open the server-route or network-diagnostic dialog; the toasts are built from the
 * custom_toast layout.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.remoteconfig.RemoteConfig;
import app.diagnostic.DialogUtils;
import app.diagnostic.NetworkDiagnosticDialog;
import app.diagnostic.ServerRouteDialog;
import app.settings.SettingsDialogAction;
import app.update.UpdateTask;
import app.util.JsonUtils;

import com.dradelin.R;
import com.dradelin.utility.ApiServerLoad;

import java.io.File;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick: 0, 1 and any unlisted value pick routes 2, 3 and 1; 4, 7, 8
     * and 9 pick players 0 to 3; 10 picks the auto route; 2, 3, 5 and 6 are the other actions.
     */
    public final int mode;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns right after its action, so no case runs into the next.
        switch (this.mode) {
            case 0: {
                SettingsFragment fragment = this.fragment;
                // Switch to route 2 and apply its server addresses
                fragment.apiServerLoad.saveSelectedRoute(2);
                // getRouteLink and getRouteImg read the stored addresses for route 2, and saveLink
                // and saveImg make them the active ones; routeApiUrl holds the image address
                // despite its name.
                String routeUrl = fragment.apiServerLoad.getRouteLink(2);
                String routeApiUrl = fragment.apiServerLoad.getRouteImg(2);
                fragment.apiServerLoad.saveLink(routeUrl);
                fragment.apiServerLoad.saveImg(routeApiUrl);
                fragment.highlightRoute(2);
                // The settings are saved before the context check, so the route change sticks even
                // when getContext() is null and no toast can be shown.
                Context context = fragment.getContext();
                if (context != null) {
                    // Custom toast layout with icon and colored card
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                    Toast toast = JsonUtils.makeToast(context, 1);
                    // Inflated with no parent, since the view is attached only as the toast's own
                    // view through setView below.
                    View toastView = inflater.inflate(R.layout.custom_toast, null);
                    ((TextView) toastView.findViewById(2131427972))
                            .setText("Route 2 \u101e\u102d\u102f\u1037 \u1015\u103c\u1031\u102c\u1004\u103a\u1038\u101c\u1032\u1015\u103c\u102e\u1038\u1015\u102b\u1015\u103c\u102e");
                    ((ImageView) toastView.findViewById(R.id.toast_icon)).setImageResource(R.drawable.ic_success);
                    ((CardView) toastView.findViewById(2131428083))
                            .setCardBackgroundColor(context.getResources().getColor(R.color.toast_success));
                    // The custom view replaces the toast's default look; its text, icon and card
                    // colour were all set before this call.
                    toast.setView(toastView);
                    toast.show();
                }
                return;
            }
            case 1: {
                SettingsFragment fragment = this.fragment;
                // The same steps as mode 0, for route 3.
                fragment.apiServerLoad.saveSelectedRoute(3);
                String routeUrl = fragment.apiServerLoad.getRouteLink(3);
                String routeApiUrl = fragment.apiServerLoad.getRouteImg(3);
                fragment.apiServerLoad.saveLink(routeUrl);
                fragment.apiServerLoad.saveImg(routeApiUrl);
                fragment.highlightRoute(3);
                Context context = fragment.getContext();
                if (context != null) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                    Toast toast = JsonUtils.makeToast(context, 1);
                    View toastView = inflater.inflate(R.layout.custom_toast, null);
                    ((TextView) toastView.findViewById(2131427972))
                            .setText("Route 3 \u101e\u102d\u102f\u1037 \u1015\u103c\u1031\u102c\u1004\u103a\u1038\u101c\u1032\u1015\u103c\u102e\u1038\u1015\u102b\u1015\u103c\u102e");
                    ((ImageView) toastView.findViewById(R.id.toast_icon)).setImageResource(R.drawable.ic_success);
                    ((CardView) toastView.findViewById(2131428083))
                            .setCardBackgroundColor(context.getResources().getColor(R.color.toast_success));
                    toast.setView(toastView);
                    toast.show();
                }
                return;
            }
            case 2: {
                SettingsFragment fragment = this.fragment;
                Context context = fragment.getContext();
                // Without a context nothing is deleted and no toast is shown.
                if (context != null) {
                    try {
                        // Both the internal cache and, when present, the external cache directory
                        // are emptied; getExternalCacheDir() returns null when shared storage is
                        // not available, hence the check.
                        File cacheDir = context.getCacheDir();
                        if (cacheDir != null) {
                            SettingsFragment.deleteRecursively(cacheDir);
                        }
                        File externalCacheDir = context.getExternalCacheDir();
                        if (externalCacheDir != null) {
                            SettingsFragment.deleteRecursively(externalCacheDir);
                        }
                    } catch (Exception e) {
                        // An exception stops any deletion still pending but not the steps below.
                        e.printStackTrace();
                    }
                    // updateCacheSize runs after the deletions so the displayed size reflects what
                    // is left.
                    fragment.updateCacheSize();
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                    Toast toast = JsonUtils.makeToast(context, 1);
                    View toastView = inflater.inflate(R.layout.custom_toast, null);
                    ((TextView) toastView.findViewById(2131427972)).setText("Cache Cleared Successfully");
                    ((ImageView) toastView.findViewById(R.id.toast_icon)).setImageResource(R.drawable.ic_success);
                    ((CardView) toastView.findViewById(2131428083))
                            .setCardBackgroundColor(context.getResources().getColor(R.color.toast_success));
                    toast.setView(toastView);
                    toast.show();
                }
                return;
            }
            case 3: {
                SettingsFragment fragment = this.fragment;
                Context context = fragment.getContext();
                if (context != null) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                    Toast toast = JsonUtils.makeToast(context, 1);
                    View toastView = inflater.inflate(R.layout.custom_toast, null);
                    ((TextView) toastView.findViewById(2131427972)).setText("Checking for updates...");
                    ((ImageView) toastView.findViewById(R.id.toast_icon)).setImageResource(R.drawable.ic_success);
                    ((CardView) toastView.findViewById(2131428083))
                            .setCardBackgroundColor(context.getResources().getColor(R.color.toast_success));
                    toast.setView(toastView);
                    toast.show();
                    // The update check starts only when getContext() returns a context, after the
                    // toast is shown. UpdateTask receives the result.
                    RemoteConfig remoteConfig = RemoteConfig.getInstance();
                    remoteConfig.fetchAndActivate().addOnCompleteListener(new UpdateTask(remoteConfig, fragment, context, 4));
                }
                return;
            }
            case 4: {
                SettingsFragment fragment = this.fragment;
                // The player choice is saved, then the matching radio button is checked, so the
                // stored value and the shown selection agree.
                fragment.apiServerLoad.savePlayer(0);
                fragment.checkPlayerRadio(0);
                return;
            }
            case 5: {
                SettingsFragment fragment = this.fragment;
                Context context = fragment.getContext();
                if (context != null) {
                    // The dialog is created only when the fragment has a context, and it gets a
                    // SettingsDialogAction built with mode 6 and that same context.
                    new ServerRouteDialog(context, true, new SettingsDialogAction(fragment, 6, context)).show();
                }
                return;
            }
            case 6: {
                SettingsFragment fragment = this.fragment;
                Context context = fragment.getContext();
                if (context != null) {
                    NetworkDiagnosticDialog dialog = new NetworkDiagnosticDialog(context);
                    // latencyMs is assigned before show(), so the dialog already holds this value
                    // when it is first displayed.
                    dialog.latencyMs = -1L;
                    dialog.show();
                }
                return;
            }
            case 7: {
                SettingsFragment fragment = this.fragment;
                // Same steps as mode 4, for player 1.
                fragment.apiServerLoad.savePlayer(1);
                fragment.checkPlayerRadio(1);
                return;
            }
            case 8: {
                SettingsFragment fragment = this.fragment;
                fragment.apiServerLoad.savePlayer(2);
                fragment.checkPlayerRadio(2);
                return;
            }
            case 9: {
                SettingsFragment fragment = this.fragment;
                fragment.apiServerLoad.savePlayer(3);
                fragment.checkPlayerRadio(3);
                return;
            }
            case 10: {
                SettingsFragment fragment = this.fragment;
                // Auto route saves 0 and highlights it but, unlike the numbered routes, does not
                // copy any link or image address.
                fragment.apiServerLoad.saveSelectedRoute(0);
                fragment.highlightRoute(0);
                Context context = fragment.getContext();
                if (context != null) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                    Toast toast = JsonUtils.makeToast(context, 1);
                    View toastView = inflater.inflate(R.layout.custom_toast, null);
                    ((TextView) toastView.findViewById(2131427972))
                            .setText("Auto Route \u1005\u1005\u103a\u1006\u1031\u1038\u1014\u1031\u1015\u102b\u101e\u100a\u103a...");
                    ((ImageView) toastView.findViewById(R.id.toast_icon)).setImageResource(R.drawable.ic_success);
                    ((CardView) toastView.findViewById(2131428083))
                            .setCardBackgroundColor(context.getResources().getColor(R.color.toast_success));
                    toast.setView(toastView);
                    toast.show();
                    // Probe the available routes and pick one automatically
                    ToastAndIndexFunction callback = new ToastAndIndexFunction(context, 0);
                    // The probe gets a fresh ApiServerLoad, the candidate routes 1 to 5, a start
                    // index of 0 and ToastAndIndexFunction as its last argument. It runs only when
                    // a context exists, though route 0 is saved either way.
                    DialogUtils.probeServer(context, new ApiServerLoad(context), new int[]{1, 2, 3, 4, 5}, 0, callback);
                }
                return;
            }
            default: {
                SettingsFragment fragment = this.fragment;
                // Any mode not listed above lands here and selects route 1 with the same steps as
                // mode 0.
                fragment.apiServerLoad.saveSelectedRoute(1);
                String routeUrl = fragment.apiServerLoad.getRouteLink(1);
                String routeApiUrl = fragment.apiServerLoad.getRouteImg(1);
                fragment.apiServerLoad.saveLink(routeUrl);
                fragment.apiServerLoad.saveImg(routeApiUrl);
                fragment.highlightRoute(1);
                Context context = fragment.getContext();
                if (context != null) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                    Toast toast = JsonUtils.makeToast(context, 1);
                    View toastView = inflater.inflate(R.layout.custom_toast, null);
                    ((TextView) toastView.findViewById(2131427972))
                            .setText("Route 1 \u101e\u102d\u102f\u1037 \u1015\u103c\u1031\u102c\u1004\u103a\u1038\u101c\u1032\u1015\u103c\u102e\u1038\u1015\u102b\u1015\u103c\u102e");
                    ((ImageView) toastView.findViewById(R.id.toast_icon)).setImageResource(R.drawable.ic_success);
                    ((CardView) toastView.findViewById(2131428083))
                            .setCardBackgroundColor(context.getResources().getColor(R.color.toast_success));
                    toast.setView(toastView);
                    toast.show();
                }
                return;
            }
        }
    }
}
