/*
 * Dialog for choosing one of five server routes, backed by an ApiServerLoad created in onCreate.
 * onCreate first checks connectivity. When online, it copies route links from remote config into
 * the loader, marks the active route's label and wires route clicks. Routes 4 and 5 are shown only
 * when the loader reports them valid. When offline, it swaps in offline text and hides the route
 * section. The confirm buttons are wired in both cases.
 */
package app.diagnostic;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dradelin.R;
import com.dradelin.utility.ApiServerLoad;
import app.remoteconfig.RemoteConfig;
import app.details.FocusChangeListener;

public final class ServerPickerDialog extends Dialog {
    /**
     * Kept for whoever receives this dialog, such as the click listeners built in it. Nothing in
     * this class runs it.
     */
    public final Runnable callback;
    public final Context context;
    /**
     * The five route labels stay null until onCreate looks them up, and stay null if the layout
     * lacks them, which is why every use is null-checked.
     */
    public TextView server1View;
    /**
     * Null before onCreate. Each onCreate makes a fresh loader from the stored context.
     */
    public ApiServerLoad serverLoader;
    public TextView server2View;
    public TextView server3View;
    public TextView server4View;
    public TextView server5View;

    public ServerPickerDialog(Context context, Runnable runnable) {
        super(context);
        this.context = context;
        this.callback = runnable;
    }

    /**
     * Focusable in both modes, so a route can be reached by D-pad as well as by touch. The
     * listener gets this dialog and the 1-based route number.
     */
    public final void setupServerClick(TextView textView, int route) {
        if (textView == null) {
            return;
        }
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.setOnFocusChangeListener(new FocusChangeListener(24));
        textView.setOnClickListener(new ServerSelectClickListener(this, route, 0));
    }

    /**
     * Marks exactly the label whose number equals active. Example: active 3 gives label 3 selected
     * as "Server 3 (Active)" and the other four plain. Any value outside 1 to 5, such as 0, leaves
     * all five unselected.
     */
    public final void updateServerLabels(int active) {
        TextView label1 = this.server1View;
        if (label1 != null) {
            label1.setSelected(active == 1);
            this.server1View.setText(active == 1 ? "Server 1 (Active)" : "Server 1");
        }
        TextView label2 = this.server2View;
        if (label2 != null) {
            label2.setSelected(active == 2);
            this.server2View.setText(active == 2 ? "Server 2 (Active)" : "Server 2");
        }
        TextView label3 = this.server3View;
        if (label3 != null) {
            label3.setSelected(active == 3);
            this.server3View.setText(active == 3 ? "Server 3 (Active)" : "Server 3");
        }
        TextView label4 = this.server4View;
        if (label4 != null) {
            label4.setSelected(active == 4);
            this.server4View.setText(active == 4 ? "Server 4 (Active)" : "Server 4");
        }
        TextView label5 = this.server5View;
        if (label5 != null) {
            label5.setSelected(active == 5);
            this.server5View.setText(active == 5 ? "Server 5 (Active)" : "Server 5");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.dialog_server_picker);
        if (getWindow() != null) {
            // A transparent background and WRAP_CONTENT in both directions let the layout's own
            // shape define the dialog.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().setLayout(-2, -2);
        }
        this.serverLoader = new ApiServerLoad(this.context);
        TextView titleView = (TextView) findViewById(2131428304);
        TextView messageView = (TextView) findViewById(2131428355);
        View serverSection = findViewById(2131427862);
        this.server1View = (TextView) findViewById(2131427490);
        this.server2View = (TextView) findViewById(2131427491);
        this.server3View = (TextView) findViewById(2131427492);
        this.server4View = (TextView) findViewById(2131427493);
        this.server5View = (TextView) findViewById(2131427494);

        // Checks whether an active network connection is available
        boolean connected;
        try {
            // "connectivity" is the Context.CONNECTIVITY_SERVICE name.
            ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
            if (connectivityManager == null) {
                connected = false;
            } else if (Build.VERSION.SDK_INT >= 23) {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork == null) {
                    connected = false;
                } else {
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    // Capability 12 is NET_CAPABILITY_INTERNET, and transports 1, 3, 0 and 4 are
                    // Wi-Fi, Ethernet, cellular and VPN. Any one of these counts as connected;
                    // validation is not required.
                    connected = capabilities != null && (capabilities.hasCapability(12)
                            || capabilities.hasTransport(1) || capabilities.hasTransport(3)
                            || capabilities.hasTransport(0) || capabilities.hasTransport(4));
                }
            } else {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            }
        } catch (Exception e) {
            e.printStackTrace();
            connected = false;
        }

        if (connected) {
            if (titleView != null) {
                titleView.setText(this.context.getString(R.string.server_select_title));
            }
            if (messageView != null) {
                messageView.setText(this.context.getString(R.string.server_select_message));
            }
            if (serverSection != null) {
                serverSection.setVisibility(0);
            }
            // One try wraps all five routes, so an exception ends the remaining routes. Only a
            // stack trace is printed, and the label update below still runs.
            try {
                RemoteConfig remoteConfig = RemoteConfig.getInstance();
                // For each route 1 to 5, the keys are tried in order. The first non-blank value
                // that isEmptyValue does not reject is trimmed and stored, and later keys are
                // ignored. If no key qualifies, the route is left as the loader already had it.
                for (int route = 1; route <= 5; route++) {
                    // Candidate config keys for this route; the first usable value wins
                    String[] keys = {"server_link_route" + route + "_v3", "server_link_route_" + route + "_v3",
                            "server_link_route" + route, "server_link_route_" + route, "server_route" + route + "_v3",
                            "server_route_" + route + "_v3", "server_route" + route, "server_route_" + route,
                            "server_link_" + route + "_v3", "server_link" + route + "_v3", "server_link_" + route,
                            "server_link" + route, "tv_route_" + route + "_api", "tv_route" + route + "_api",
                            "route" + route + "_api", "route_" + route + "_api", "route" + route, "route_" + route,
                            "server_" + route, "server" + route, "server_" + route + "_api", "server" + route + "_api",
                            "server_" + route + "_link", "server" + route + "_link", "server_" + route + "_url",
                            "server" + route + "_url"};
                    // The bound 26 matches the number of keys listed, so it must change whenever a
                    // key is added or removed.
                    for (int index = 0; index < 26; index++) {
                        String value = remoteConfig.getString(keys[index]);
                        // A blank value such as "   " is skipped. The stored value is trimmed, so
                        // surrounding spaces never reach saveRouteLink.
                        if (!value.trim().isEmpty() && !ApiServerLoad.isEmptyValue(value)) {
                            this.serverLoader.saveRouteLink(value.trim(), route);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reads the selected route from the loader after the config pass, so the labels show
            // the loader's state after any links were saved.
            updateServerLabels(this.serverLoader.getSelectedRoute());
            // Routes 1 to 3 are always clickable when online. Routes 4 and 5 are wired only when
            // valid.
            setupServerClick(this.server1View, 1);
            setupServerClick(this.server2View, 2);
            setupServerClick(this.server3View, 3);
            boolean hasServer4 = this.serverLoader.isRouteValid(4);
            boolean hasServer5 = this.serverLoader.isRouteValid(5);
            View extraServersSection = findViewById(2131427861);
            if (extraServersSection != null) {
                // Visibility 8 is GONE and 0 is VISIBLE. The extra section disappears only when
                // both routes are invalid. Example: only route 5 valid leaves the section visible,
                // with label 4 gone and label 5 shown.
                extraServersSection.setVisibility(!hasServer4 && !hasServer5 ? 8 : 0);
            }
            View fourth = this.server4View;
            if (fourth != null) {
                fourth.setVisibility(hasServer4 ? 0 : 8);
                if (hasServer4) {
                    setupServerClick(this.server4View, 4);
                }
            }
            View fifth = this.server5View;
            if (fifth != null) {
                fifth.setVisibility(hasServer5 ? 0 : 8);
                if (hasServer5) {
                    setupServerClick(this.server5View, 5);
                }
            }
        } else {
            // Offline, no route gets a click listener, and the route section is hidden, so no
            // route can be chosen.
            if (titleView != null) {
                titleView.setText(this.context.getString(R.string.server_offline_title));
            }
            if (messageView != null) {
                messageView.setText(this.context.getString(R.string.server_offline_message));
            }
            if (serverSection != null) {
                serverSection.setVisibility(8);
            }
        }
        // Wired after both branches, so the dialog can be dismissed or confirmed whether online or
        // offline.
        TextView secondaryButton = (TextView) findViewById(2131427485);
        TextView primaryButton = (TextView) findViewById(2131427486);
        if (primaryButton != null) {
            primaryButton.setFocusable(true);
            primaryButton.setFocusableInTouchMode(true);
            primaryButton.setOnFocusChangeListener(new FocusChangeListener(22));
            // The second argument tells the shared listener which button fired: 0 for primary, 1
            // for secondary. Requesting focus here puts the D-pad start on the primary button.
            primaryButton.setOnClickListener(new ConfirmClickListener(this, 0));
            primaryButton.requestFocus();
        }
        if (secondaryButton != null) {
            secondaryButton.setFocusable(true);
            secondaryButton.setFocusableInTouchMode(true);
            secondaryButton.setOnFocusChangeListener(new FocusChangeListener(23));
            secondaryButton.setOnClickListener(new ConfirmClickListener(this, 1));
        }
    }
}
