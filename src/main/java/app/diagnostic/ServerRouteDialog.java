/*
 * A dialog that lists up to five server routes, shows a live status for each, and lets the user
 * pick one. onCreate creates an ApiServerLoad and copies route links and icon URLs from
 * RemoteConfig into it. It then gathers the per-route views into arrays indexed 1–5, binds focus
 * and click handlers, and calls refreshRoutes. refreshRoutes pings routes with OkHttp POSTs whose
 * outcomes RoutePingCallback handles, then fetches remote config again and re-pings routes whose
 * routeChecked flag is still false. Routes 1–3 are always listed, while 4 and 5 appear only when
 * isRouteValid allows; picking a route saves it, moves the label and icon to it and passes its
 * number to the IntCallback.
 */
package app.diagnostic;

import app.remoteconfig.RemoteConfig;
import app.net.AppDns;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradelin.R;
import com.dradelin.utility.ApiServerLoad;

import java.util.concurrent.TimeUnit;

public final class ServerRouteDialog extends Dialog {
    public final android.content.Context context;
    public final IntCallback listener;
    /**
     * Only chooses which of two strings labels the refresh button.
     */
    public final boolean useAltText;

    public View route1Container, route2Container, route3Container;
    public View route4Container;
    public View route5Container;

    public TextView route1Status, route2Status, route3Status, route4Status, route5Status;

    public TextView route1Label, route2Label, route3Label, route4Label, route5Label;

    public ImageView route1Icon, route2Icon, route3Icon, route4Icon;

    public TextView[] routeLabels;

    public ImageView[] routeIcons;

    public ApiServerLoad serverLoader;

    /**
     * Indexed by route number 1–5, with slot 0 unused. pingRoute clears it on an immediate
     * failure, and the remote-config completion in refreshRoutes re-pings only routes where it is
     * false.
     */
    public final boolean[] routeChecked = new boolean[6];

    /**
     * Set whenever pingRoute cannot even send a request for that route; indexed the same way as
     * routeChecked.
     */
    public final boolean[] routeFailed = new boolean[6];

    public ServerRouteDialog(android.content.Context context, boolean useAltText, IntCallback listener) {
        super(context);
        this.context = context;
        this.useAltText = useAltText;
        this.listener = listener;
    }

    /**
     * Routes 4 and 5 are optional: each container is shown only when the loader reports the route
     * valid and is otherwise removed from the layout with GONE.
     */
    public final void updateExtraRoutes() {
        boolean show4 = serverLoader.isRouteValid(4);
        if (route4Container != null) route4Container.setVisibility(show4 ? View.VISIBLE : View.GONE);
        
        boolean show5 = serverLoader.isRouteValid(5);
        if (route5Container != null) route5Container.setVisibility(show5 ? View.VISIBLE : View.GONE);
    }

    /**
     * Order matters: links are reloaded first so that isRouteValid and the pings see current
     * values, and visibility is updated before statuses reset to the checking text. Routes 1–3 are
     * pinged unconditionally, 4 and 5 only when valid.
     */
    public final void refreshRoutes() {
        loadRouteLinks();
        updateExtraRoutes();
        updateRouteVisibility();
        for (int i = 1; i <= 5; i++) {
            if (i <= 3 || serverLoader.isRouteValid(i)) {
                if (routeStatuses != null && routeStatuses[i] != null) {
                    routeStatuses[i].setText(context.getString(R.string.checking));
                    routeStatuses[i].setTextColor(Color.parseColor("#9CA3AF"));
                    pingRoute(routeStatuses[i], i);
                }
            }
        }
        
        try {
            RemoteConfig remoteConfig = RemoteConfig.getInstance();
            // After the fetch completes, links are reloaded and each route not yet marked checked
            // is pinged again; its status text is not reset to checking before this second ping.
            remoteConfig.fetchConfig().addOnCompleteListener(task -> {
                loadRouteLinks();
                if (routeStatuses != null) {
                    for (int j = 1; j <= 5; j++) {
                        // Skip routes 4 and 5 if they are not valid
                        if (j > 3 && !serverLoader.isRouteValid(j)) continue;
                        
                        if (routeStatuses[j] != null && !routeChecked[j]) {
                            pingRoute(routeStatuses[j], j);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // keep the routes loaded so far
        }
    }

    /**
     * Makes the container focusable in touch mode as well and scales it to 108% on focus over
     * 150ms. A click saves the route as selected, moves the label and icon to it, then notifies
     * the listener with the route number; a null container is skipped.
     */
    public final void bindRouteView(View container, int route) {
        if (container == null) return;
        
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                v.animate().scaleX(1.08f).scaleY(1.08f)
                    .setDuration(150).setInterpolator(new android.view.animation.DecelerateInterpolator()).start();
            } else {
                v.animate().scaleX(1f).scaleY(1f)
                    .setDuration(150).setInterpolator(new android.view.animation.AccelerateInterpolator()).start();
            }
        });
        
        container.setOnClickListener(v -> {
            serverLoader.saveSelectedRoute(route);
            updateRouteVisibility();
            if (listener != null) listener.onAction(route);
        });
    }

    public final void loadRouteLinks() {
        // The try wraps the whole loop, so an exception ends loading for every remaining route,
        // while values already saved stay.
        try {
            RemoteConfig cfg = RemoteConfig.getInstance();
            for (int i = 1; i <= 5; i++) {
                // Key spellings are tried in list order, and the first value that is non-blank and
                // not flagged by isEmptyValue is saved. For route 2, "server_link_route2_v3" is
                // read before "server_link_route2". When no key matches, nothing is saved and the
                // loader keeps whatever it held before.
                String[] linkKeys = {
                        "server_link_route" + i + "_v3",
                        "server_link_route_" + i + "_v3",
                        "server_link_route" + i,
                        "server_link_route_" + i,
                        "server_route" + i + "_v3",
                        "server_route_" + i + "_v3",
                        "server_route" + i,
                        "server_route_" + i,
                        "server_link_" + i + "_v3",
                        "server_link" + i + "_v3",
                        "server_link_" + i,
                        "server_link" + i,
                        "tv_route_" + i + "_api",
                        "tv_route" + i + "_api",
                        "route" + i + "_api",
                        "route_" + i + "_api",
                        "route" + i,
                        "route_" + i,
                        "server_" + i,
                        "server" + i,
                        "server_" + i + "_api",
                        "server" + i + "_api",
                        "server_" + i + "_link",
                        "server" + i + "_link",
                        "server_" + i + "_url",
                        "server" + i + "_url"
                };
                for (String key : linkKeys) {
                    String val = cfg.getString(key);
                    if (!val.trim().isEmpty() && !ApiServerLoad.isEmptyValue(val)) {
                        serverLoader.saveRouteLink(val.trim(), i);
                        break;
                    }
                }
                
                // Load image URL for route icon
                String[] imgUrlKeys = {
                        "server_img_route" + i + "_v3",
                        "server_img_route_" + i + "_v3",
                        "server_img_route" + i,
                        "server_img_route_" + i,
                        "server_route" + i + "_img",
                        "server_route_" + i + "_img",
                        "server_img_" + i + "_v3",
                        "server_img" + i + "_v3",
                        "server_img_" + i,
                        "server_img" + i,
                        "tv_route_" + i + "_img",
                        "tv_route" + i + "_img",
                        "route" + i + "_img",
                        "route_" + i + "_img",
                        "server_" + i + "_img",
                        "server" + i + "_img"
                };
                for (String imgKey : imgUrlKeys) {
                    String imgUrl = cfg.getString(imgKey);
                    if (!imgUrl.trim().isEmpty() && !ApiServerLoad.isEmptyValue(imgUrl)) {
                        serverLoader.saveRouteImg(imgUrl.trim(), i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks one route by POSTing a small form to the route link plus /home. A missing, blank or
     * empty-marked link, or a URL the request builder rejects, is reported as failed at once with
     * no network call. For a sent request, RoutePingCallback gets this dialog, the route number,
     * the status view and the start time.
     */
    public final void pingRoute(TextView statusView, int routeNumber) {
        if (statusView == null) return;
        String url = serverLoader.getRouteLink(routeNumber);
        if (url == null || url.trim().isEmpty() || ApiServerLoad.isEmptyValue(url)) {
            routeFailed[routeNumber] = true;
            routeChecked[routeNumber] = false;
            statusView.setText(context.getString(R.string.failed));
            statusView.setTextColor(Color.parseColor("#FF5252"));
            return;
        }

        okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
        clientBuilder.dns(AppDns.INSTANCE);
        clientBuilder.connectTimeout(6L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(6L, TimeUnit.SECONDS);
        okhttp3.OkHttpClient client = clientBuilder.build();

        // POST to <route link>/home
        String ping = url + (url.endsWith("/") ? "home" : "/home");

        String rawApiKey = serverLoader.getApiKey();
        // A blank stored key is replaced by a fixed placeholder so the form always carries an api
        // field.
        String apiKey = rawApiKey.trim().isEmpty() ? "YOUR_API_KEY" : rawApiKey;

        okhttp3.FormBody.Builder formBuilder = new okhttp3.FormBody.Builder();
        formBuilder.add("api", apiKey);
        formBuilder.add("data", "e30=");
        okhttp3.FormBody body = formBuilder.build();

        okhttp3.Request request;
        try {
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url(ping);
            requestBuilder.header("User-Agent", "okhttp/4.12.0");
            requestBuilder.method("POST", body);
            request = requestBuilder.build();
        } catch (Exception e) {
            // Invalid URL format - mark as failed
            routeFailed[routeNumber] = true;
            routeChecked[routeNumber] = false;
            statusView.setText(context.getString(R.string.failed));
            statusView.setTextColor(Color.parseColor("#FF5252"));
            return;
        }

        // Taken just before enqueue, so the elapsed time the callback can compute starts at
        // dispatch rather than at URL handling.
        long start = System.currentTimeMillis();

        client.newCall(request).enqueue(new RoutePingCallback(this, routeNumber, statusView, start));
    }

    /**
     * Status views indexed by route number, with slot 0 left null. The field stays null until
     * onCreate fills it, which is why refreshRoutes checks it.
     */
    public TextView[] routeStatuses;

    /**
     * Shows the label and icon only for the selected route and hides them on the other four.
     * Before serverLoader exists, route 1 counts as selected, and a number outside 1–5 hides all
     * of them.
     */
    public final void updateRouteVisibility() {
        int selected = serverLoader != null ? serverLoader.getSelectedRoute() : 1;

        // Show/hide labels AND icons based on selection
        for (int i = 1; i <= 5; i++) {
            if (routeLabels != null && routeLabels[i] != null) {
                routeLabels[i].setVisibility(selected == i ? View.VISIBLE : View.GONE);
            }
            if (routeIcons != null && routeIcons[i] != null) {
                routeIcons[i].setVisibility(selected == i ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.server_route_dialog);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Must exist before loadRouteLinks and every later call, since all of them read or write
        // route data through it.
        serverLoader = new ApiServerLoad(context);
        loadRouteLinks();

        // Initialize arrays for easy access
        routeStatuses = new TextView[6];
        routeLabels = new TextView[6];
        routeIcons = new ImageView[6];

        // Initialize route containers (using findViewById)
        route1Container = findViewById(R.id.route_1_container);
        route2Container = findViewById(R.id.route_2_container);
        route3Container = findViewById(R.id.route_3_container);
        route4Container = findViewById(R.id.route_4_container);
        route5Container = findViewById(R.id.route_5_container);

        route1Status = findViewById(R.id.route_1_text);
        route2Status = findViewById(R.id.route_2_text);
        route3Status = findViewById(R.id.route_3_text);
        route4Status = findViewById(R.id.route_4_text);
        route5Status = findViewById(R.id.route_5_text);

        routeStatuses[1] = route1Status;
        routeStatuses[2] = route2Status;
        routeStatuses[3] = route3Status;
        routeStatuses[4] = route4Status;
        routeStatuses[5] = route5Status;

        route1Label = findViewById(R.id.route_1_label);
        route2Label = findViewById(R.id.route_2_label);
        route3Label = findViewById(R.id.route_3_label);
        route4Label = findViewById(R.id.route_4_label);
        route5Label = findViewById(R.id.route_5_label);

        routeLabels[1] = route1Label;
        routeLabels[2] = route2Label;
        routeLabels[3] = route3Label;
        routeLabels[4] = route4Label;
        routeLabels[5] = route5Label;

        // Route icons
        route1Icon = findViewById(R.id.route_1_icon);
        route2Icon = findViewById(R.id.route_2_icon);
        route3Icon = findViewById(R.id.route_3_icon);
        route4Icon = findViewById(R.id.route_4_icon);
        ImageView route5Icon = findViewById(R.id.route_5_icon);

        routeIcons[1] = route1Icon;
        routeIcons[2] = route2Icon;
        routeIcons[3] = route3Icon;
        routeIcons[4] = route4Icon;
        routeIcons[5] = route5Icon;

        // Bind click listeners and focus effects for all route containers
        bindRouteView(route1Container, 1);
        bindRouteView(route2Container, 2);
        bindRouteView(route3Container, 3);
        bindRouteView(route4Container, 4);
        bindRouteView(route5Container, 5);

        // Visibility based on config
        updateExtraRoutes();

        // Set initial visibility based on selected route
        updateRouteVisibility();


        TextView ok = findViewById(R.id.btn_route_ok);
        TextView cancel = findViewById(R.id.btn_route_cancel);

        if (ok != null) {
            ok.setFocusable(true);
            ok.setFocusableInTouchMode(true);
            ok.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                    v.setBackgroundResource(R.drawable.black_bg);
                } else {
                    v.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                    v.setBackgroundResource(R.drawable.white_bg);
                }
            });
            ok.setOnClickListener(v -> dismiss());
        }
        if (cancel != null) {
            cancel.setText(context.getString(useAltText ? R.string.route_refresh_settings : R.string.route_refresh));
            cancel.setFocusable(true);
            cancel.setFocusableInTouchMode(true);
            cancel.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                    v.setBackgroundResource(R.drawable.black_bg);
                } else {
                    v.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                    v.setBackgroundResource(R.drawable.white_bg);
                }
            });
            // This button does not dismiss; it re-runs the full reload and ping cycle.
            cancel.setOnClickListener(v -> refreshRoutes());
        }

        // Back button closes the dialog
        setOnKeyListener((dialog, keyCode, event) -> {
            // Acting on key-up and consuming it closes the dialog through dismiss rather than the
            // default back-press cancel path.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
                return true;
            }
            return false;
        });

        // Pre-check all routes on dialog open, then focus the selected one
        refreshRoutes();
        
        // Focus selected route
        int selectedRoute = serverLoader.getSelectedRoute();
        // Focus falls back to route 1 when the selected route is 1, out of range, or an optional
        // route whose container is hidden.
        if (selectedRoute == 2 && route2Container != null) {
            route2Container.requestFocus();
        } else if (selectedRoute == 3 && route3Container != null) {
            route3Container.requestFocus();
        } else if (selectedRoute == 4 && route4Container != null && route4Container.getVisibility() == View.VISIBLE) {
            route4Container.requestFocus();
        } else if (selectedRoute == 5 && route5Container != null && route5Container.getVisibility() == View.VISIBLE) {
            route5Container.requestFocus();
        } else if (route1Container != null) {
            route1Container.requestFocus();
        }
    }

}
