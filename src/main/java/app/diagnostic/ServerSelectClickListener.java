/*
 * Click handler for one server entry, shared by ServerPickerDialog (action 0) and
 * ServerRouteDialog (any other action), with the Dialog field cast to the matching type. Both
 * paths save the chosen route number through the dialog's serverLoader and copy that route's link
 * and image into the saved values when they are non-empty. They then refresh the dialog, dismiss
 * it and notify its callback. The picker path also shows a success toast, while the route path
 * first refuses a route marked failed and not checked, showing an error toast and leaving
 * everything unchanged.
 */
package app.diagnostic;

import com.dradelin.R;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.util.JsonUtils;

public final class ServerSelectClickListener implements View.OnClickListener {
    // 0 = server picker dialog, anything else = server route dialog
    public final int action;
    public final Dialog dialog;
    /**
     * Server number that is saved as the route, shown in the toast and passed to the callback; on
     * the route path it also indexes routeFailed and routeChecked, so it must be within their
     * bounds.
     */
    public final int $serverNum;

    /**
     * The constructor takes the server number before the action code, the reverse of the field
     * order.
     */
    public ServerSelectClickListener(Dialog dialog, int i, int i2) {
        this.action = i2;
        this.dialog = dialog;
        this.$serverNum = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$serverNum;
        Dialog dialog = this.dialog;
        switch (this.action) {
            case 0:
                // A picker or route dialog passed with the wrong action code fails this cast with
                // a ClassCastException.
                ServerPickerDialog serverPickerDialog = (ServerPickerDialog) dialog;
                Context context = serverPickerDialog.context;
                serverPickerDialog.serverLoader.saveSelectedRoute(i);
                String routeLink = serverPickerDialog.serverLoader.getRouteLink(i);
                String routeImg = serverPickerDialog.serverLoader.getRouteImg(i);
                // A null or empty link or image keeps the previously saved value, so choosing such
                // a route changes only the route number.
                if (routeLink != null && !routeLink.isEmpty()) {
                    serverPickerDialog.serverLoader.saveLink(routeLink);
                }
                if (routeImg != null && !routeImg.isEmpty()) {
                    serverPickerDialog.serverLoader.saveImg(routeImg);
                }
                serverPickerDialog.updateServerLabels(i);
                try {
                    // If formatting the resource string or building the toast throws, the catch
                    // shows the same toast with text built by JsonUtils.join from "Server ", the
                    // number and " selected".
                    String format = String.format(context.getString(R.string.server_selected), Integer.valueOf(i));
                    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
                    Toast toast = new Toast(context);
                    toast.setDuration(1);
                    View inflate = layoutInflater.inflate(R.layout.custom_toast, (ViewGroup) null);
                    ((TextView) inflate.findViewById(R.id.toast_message)).setText(format);
                    ((ImageView) inflate.findViewById(R.id.toast_icon)).setImageResource(R.drawable.ic_success);
                    ((CardView) inflate.findViewById(R.id.toast_card)).setCardBackgroundColor(context.getResources().getColor(R.color.toast_success));
                    toast.setView(inflate);
                    toast.show();
                } catch (Exception unused) {
                    LayoutInflater layoutInflater2 = (LayoutInflater) context.getSystemService("layout_inflater");
                    String label = JsonUtils.join("Server ", i, " selected");
                    Toast fallbackToast = JsonUtils.newToast(context, 1);
                    View inflate2 = layoutInflater2.inflate(R.layout.custom_toast, (ViewGroup) null);
                    ((TextView) inflate2.findViewById(R.id.toast_message)).setText(label);
                    ((ImageView) inflate2.findViewById(R.id.toast_icon)).setImageResource(R.drawable.ic_success);
                    ((CardView) inflate2.findViewById(R.id.toast_card)).setCardBackgroundColor(context.getResources().getColor(R.color.toast_success));
                    fallbackToast.setView(inflate2);
                    fallbackToast.show();
                }
                // Dismiss comes before the callback, as in ConfirmClickListener, so the callback
                // runs with the picker already closing.
                serverPickerDialog.dismiss();
                Runnable runnable = serverPickerDialog.callback;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            default:
                ServerRouteDialog serverRouteDialog = (ServerRouteDialog) dialog;
                // Blocked only when failed and not checked: failed=true with checked=false shows
                // the error and returns, while failed=true with checked=true goes on to select the
                // route.
                if (serverRouteDialog.routeFailed[i] && !serverRouteDialog.routeChecked[i]) {
                    Context context2 = serverRouteDialog.context;
                    LayoutInflater layoutInflater3 = (LayoutInflater) context2.getSystemService("layout_inflater");
                    String string = context2.getString(R.string.server_route_failed);
                    Toast errorToast = JsonUtils.newToast(context2, 1);
                    View inflate3 = layoutInflater3.inflate(R.layout.custom_toast, (ViewGroup) null);
                    ((TextView) inflate3.findViewById(R.id.toast_message)).setText(string);
                    ((ImageView) inflate3.findViewById(R.id.toast_icon)).setImageResource(R.drawable.ic_error);
                    ((CardView) inflate3.findViewById(R.id.toast_card)).setCardBackgroundColor(context2.getResources().getColor(R.color.toast_error));
                    errorToast.setView(inflate3);
                    errorToast.show();
                    return;
                }
                serverRouteDialog.serverLoader.saveSelectedRoute(i);
                String routeLink2 = serverRouteDialog.serverLoader.getRouteLink(i);
                String routeImg2 = serverRouteDialog.serverLoader.getRouteImg(i);
                if (routeLink2 != null && !routeLink2.isEmpty()) {
                    serverRouteDialog.serverLoader.saveLink(routeLink2);
                }
                if (routeImg2 != null && !routeImg2.isEmpty()) {
                    serverRouteDialog.serverLoader.saveImg(routeImg2);
                }
                // Visibility is refreshed from the newly saved route before the dialog closes.
                serverRouteDialog.updateRouteVisibility();
                serverRouteDialog.dismiss();
                IntCallback intCallback = serverRouteDialog.listener;
                if (intCallback != null) {
                    // The listener receives the server number that was just saved.
                    intCallback.onAction(i);
                    return;
                }
                return;
        }
    }
}
