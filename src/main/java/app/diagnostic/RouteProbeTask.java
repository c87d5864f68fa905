/*
 * A Runnable that resumes DialogUtils.probeServer at the route after routeIndex, carrying forward
 * the same context, loader, route array and finish callback. Because run adds one, a task holding
 * routeIndex 1 probes index 2.
 */
package app.diagnostic;

import app.ui.ToastAndIndexFunction;

import android.content.Context;

import com.dradelin.utility.ApiServerLoad;

public final class RouteProbeTask implements Runnable {
    public final Context context;
    public final ApiServerLoad serverLoader;
    public final int[] routeIds;
    public final int routeIndex;
    public final ToastAndIndexFunction callback;

    public RouteProbeTask(Context context, ApiServerLoad serverLoader, int[] routeIds, int routeIndex, ToastAndIndexFunction callback) {
        this.context = context;
        this.serverLoader = serverLoader;
        this.routeIds = routeIds;
        this.routeIndex = routeIndex;
        this.callback = callback;
    }
    @Override
    public final void run() {
        DialogUtils.probeServer(context, serverLoader, routeIds, routeIndex + 1, callback);
    }
}
