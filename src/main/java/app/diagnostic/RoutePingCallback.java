/*
 * OkHttp callback for one route ping, created per request with the send time and the status view
 * to update; both outcomes go through show, which posts the result to the main thread and writes
 * the dialog's shared routeChecked and routeFailed arrays.
 */
package app.diagnostic;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.dradelin.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Result of one route ping in ServerRouteDialog. Any HTTP status below 500 counts as an answer,
 * as in ServerPingJob: the status shows the time to the response headers ("N ms", green below
 * 250 ms, amber above) and the route is marked checked. No answer or a server error shows
 * R.string.failed in red and marks the route failed, so the dialog's second pass pings it again.
 * OkHttp calls back on its own thread, so the views are set on the main thread.
 */
public final class RoutePingCallback implements Callback {
    public final ServerRouteDialog dialog;
    public final int route;
    public final TextView statusView;
    /**
     * Wall-clock time when the request was sent; latency is measured against it.
     */
    public final long startMillis;

    public RoutePingCallback(ServerRouteDialog dialog, int route, TextView statusView, long startMillis) {
        this.dialog = dialog;
        this.route = route;
        this.statusView = statusView;
        this.startMillis = startMillis;
    }

    @Override
    public void onResponse(Call call, Response response) {
        long latency = System.currentTimeMillis() - startMillis;
        boolean answered = response.code() < 500;
        // Only the status code is read; closing the response releases it without reading the body.
        response.close();
        show(answered, latency);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The latency is ignored on this path, since the failed branch shows no time.
        show(false, -1L);
    }

    private void show(boolean answered, long latency) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // route indexes both arrays directly, and after each result exactly one of the two
            // entries is true.
            dialog.routeChecked[route] = answered;
            dialog.routeFailed[route] = !answered;
            if (answered) {
                statusView.setText(latency + " ms");
                // For example, 120 ms is green, while 250 or 400 ms is amber.
                statusView.setTextColor(Color.parseColor(latency < 250 ? "#4ADE80" : "#FBBF24"));
            } else {
                statusView.setText(dialog.context.getString(R.string.failed));
                statusView.setTextColor(Color.parseColor("#FF5252"));
            }
        });
    }
}
