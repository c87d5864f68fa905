/*
 * Sends an OkHttp probe result back to the main thread. A route that answers is adopted through
 * ServerLoadTask, and any other outcome moves on to the next route through RouteProbeTask. The
 * fields are public and set by no constructor, so the caller fills them all before the call is
 * enqueued.
 */
package app.probe;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.diagnostic.RouteProbeTask;
import app.diagnostic.ServerLoadTask;
import app.ui.ToastAndIndexFunction;

import com.dradelin.utility.ApiServerLoad;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Result of one automatic-route HEAD probe (DialogUtils.probeServer). The route answers when any
 * HTTP status below 500 comes back, the same rule as the diagnostic ping: then ServerLoadTask makes
 * its link the active one and reports the route. No answer, or a server error, goes on to the next
 * route through RouteProbeTask. Both run on the main thread, as OkHttp calls back on its own.
 */
public final class ProbeResponseCallback implements Callback {
    public Context context;
    public ApiServerLoad serverLoader;
    public int[] routeIds;
    public int routeIndex;
    public ToastAndIndexFunction callback;
    public String url;
    public int routeId;

    @Override
    public void onResponse(Call call, Response response) {
        // The status is read before close. For example, 404 counts as answered and 503 does not.
        boolean answered = response.code() < 500;
        // Closing releases the response and its connection; the probe never reads the body.
        response.close();
        if (answered) {
            post(new ServerLoadTask(true, serverLoader, url, routeId, callback, context, routeIds, routeIndex));
        } else {
            post(new RouteProbeTask(context, serverLoader, routeIds, routeIndex, callback));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        post(new RouteProbeTask(context, serverLoader, routeIds, routeIndex, callback));
    }

    /**
     * Creates a Handler on the main looper for each post. The task also runs only after this
     * callback has returned.
     */
    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
