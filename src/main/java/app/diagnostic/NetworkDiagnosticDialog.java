/*
 * Dialog that shows the device id, the user name, the selected server route and a live ping
 * result, with buttons to retest, send a report or close. onCreate builds the ApiServerLoad, binds
 * the views, fills the labels and then starts the first ping through startPingTest. startPingTest
 * works out the route's home URL and hands it, with the API key and this dialog, to a
 * ServerPingJob on the IO dispatcher. The public fields are shared state: DiagnosticClickListener
 * reads tvActiveRoute, latencyMs and pingSuccess when sending a report, and PingSpeedUpdate writes
 * to tvPingSpeed.
 */
package app.diagnostic;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dradelin.R;
import com.dradelin.utility.ApiServerLoad;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.text.StringsKt;

public final class NetworkDiagnosticDialog extends Dialog {
    public Button btnClose;
    /**
     * Success flag of the last ping, read by the send-report button.
     */
    public boolean pingSuccess;
    public ApiServerLoad apiServerLoad;
    public TextView tvDeviceId;

    public TextView tvUserName;
    public TextView tvActiveRoute;
    public TextView tvPingSpeed;
    public Button btnRetest;
    public Button btnSendReport;
    /**
     * Last measured latency in milliseconds, read by the send-report button, which clamps negative
     * values to 0.
     */
    public long latencyMs;

    /**
     * Puts a pending label in amber, resolves the target URL and launches the ping job, returning
     * without waiting for it; it needs onCreate to have set tvPingSpeed and apiServerLoad first.
     */
    public final void startPingTest() {
        TextView textView = this.tvPingSpeed;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvPingSpeed");
            throw null;
        }
        textView.setText("\u1010\u102d\u102f\u1004\u103a\u1038\u1010\u102c\u1014\u1031\u101e\u100a\u103a...");
        TextView textView2 = this.tvPingSpeed;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvPingSpeed");
            throw null;
        }
        textView2.setTextColor(Color.parseColor("#FBBF24"));
        ApiServerLoad apiServerLoad = this.apiServerLoad;
        if (apiServerLoad == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
            throw null;
        }
        // Route 1's link is the fallback when the saved link is null, blank or counted as empty by
        // ApiServerLoad.isEmptyValue.
        String routeLink = apiServerLoad.getRouteLink(1);
        ApiServerLoad apiServerLoad2 = this.apiServerLoad;
        if (apiServerLoad2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
            throw null;
        }
        String link = apiServerLoad2.getLink();
        if (link == null) {
            link = routeLink;
        }
        Intrinsics.checkNotNullExpressionValue(link, "activeLink");
        if (StringsKt.isBlank(link) || ApiServerLoad.isEmptyValue(link)) {
            link = routeLink;
        }
        Intrinsics.checkNotNullExpressionValue(link, "baseLink");
        // The trailing slash is checked so exactly one separator comes before the path: a base
        // "abc/" gets "home" and a base "abc" gets "/home", so both give "abc/home".
        String url = link + (StringsKt.endsWith(link, "/", false) ? "home" : "/home");

        ApiServerLoad apiServerLoad3 = this.apiServerLoad;
        if (apiServerLoad3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
            throw null;
        }
        String apiKey = apiServerLoad3.getApiKey();
        // The API key, URL and this dialog go to ServerPingJob, so the job can report back into
        // this dialog's views and fields.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ServerPingJob(apiKey, url, this, null));
    }

    @Override
    // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.dialog_network_diagnostic);
        Window window = getWindow();
        if (window != null) {
            // A transparent background with wrap-content size (-2) lets the layout's own card
            // shape show instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setLayout(-2, -2);
        }
        // The loader is created before any lookup, because the labels below and startPingTest both
        // read from it.
        this.apiServerLoad = new ApiServerLoad(getContext());
        View findViewById = findViewById(R.id.tv_diag_device_id);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tv_diag_device_id)");
        this.tvDeviceId = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.tv_diag_user_name);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_diag_user_name)");
        this.tvUserName = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.tv_diag_active_route);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tv_diag_active_route)");
        this.tvActiveRoute = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.tv_diag_ping_speed);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.tv_diag_ping_speed)");
        this.tvPingSpeed = (TextView) findViewById4;
        View findViewById5 = findViewById(R.id.btn_diag_retest);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.btn_diag_retest)");
        this.btnRetest = (Button) findViewById5;
        View findViewById6 = findViewById(R.id.btn_diag_send_report);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.btn_diag_send_report)");
        this.btnSendReport = (Button) findViewById6;
        View findViewById7 = findViewById(R.id.btn_diag_close);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.btn_diag_close)");
        this.btnClose = (Button) findViewById7;
        Context context = getContext();
        // "unknown_device" stays when there is no context, the setting is null or the lookup
        // throws, since the exception is swallowed.
        String deviceId = "unknown_device";
        if (context != null) {
            try {
                String string = Settings.Secure.getString(context.getContentResolver(), "android_id");
                if (string != null) {
                    deviceId = string;
                }
            } catch (Exception unused) {
            }
        }
        TextView textView = this.tvDeviceId;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDeviceId");
            throw null;
        }
        textView.setText(deviceId);
        ApiServerLoad apiServerLoad = this.apiServerLoad;
        if (apiServerLoad == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
            throw null;
        }
        String user;
        // Only a logged-in user is shown by name; otherwise the label reads "Guest User".
        if (apiServerLoad.getLoginStatus()) {
            ApiServerLoad apiServerLoad3 = this.apiServerLoad;
            if (apiServerLoad3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
                throw null;
            }
            user = apiServerLoad3.getUser();
        } else {
            user = "Guest User";
        }
        TextView textView2 = this.tvUserName;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvUserName");
            throw null;
        }
        textView2.setText(user);
        ApiServerLoad apiServerLoad2 = this.apiServerLoad;
        if (apiServerLoad2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
            throw null;
        }

        int selectedRoute = apiServerLoad2.getSelectedRoute();
        // Route 3, for example, is shown as "Server 3"; the send-report button later sends this
        // label text as the route.
        String routeLabel = "Server " + selectedRoute;
        TextView textView3 = this.tvActiveRoute;
        if (textView3 != null) {
            textView3.setText(routeLabel);
            // The first ping starts only after every label is set, and the button listeners are
            // attached after it has been launched.
            startPingTest();
            Button button = this.btnRetest;
            if (button != null) {
                // Codes 0, 1 and 2 map to retest, send report and close in
                // DiagnosticClickListener.
                button.setOnClickListener(new DiagnosticClickListener(this, 0));
                Button button2 = this.btnSendReport;
                if (button2 != null) {
                    button2.setOnClickListener(new DiagnosticClickListener(this, 1));
                    Button button3 = this.btnClose;
                    if (button3 != null) {
                        button3.setOnClickListener(new DiagnosticClickListener(this, 2));
                        Button button4 = this.btnSendReport;
                        if (button4 != null) {
                            // The send-report button takes initial focus, for example for D-pad or
                            // keyboard navigation.
                            button4.requestFocus();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("btnSendReport");
                            throw null;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("btnClose");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("btnSendReport");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("btnRetest");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvActiveRoute");
        throw null;
    }

    public NetworkDiagnosticDialog(Context context) {
        super(context);
    }
}
