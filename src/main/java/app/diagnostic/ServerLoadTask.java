/*
 * Finishes one step of a server probe. When fromCache is set, it saves the token as the link and
 * the route image for userId, then reports success with that id. Otherwise it asks
 * DialogUtils.probeServer to try again with the attempt count raised by one.
 */
package app.diagnostic;

import android.content.Context;

import app.ui.ToastAndIndexFunction;

import com.dradelin.utility.ApiServerLoad;

public final class ServerLoadTask implements Runnable {

    public final boolean fromCache;
    public final ApiServerLoad serverLoad;
    public final String token;
    public final int userId;
    public final ToastAndIndexFunction callback;
    public final Context context;
    public final int[] serverIds;
    /**
     * Passed on plus one on each retry, so each new task sees the next number.
     */
    public final int attempt;

    public ServerLoadTask(boolean fromCache, ApiServerLoad serverLoad, String token, int userId,
                   ToastAndIndexFunction callback, Context context, int[] serverIds, int attempt) {
        this.fromCache = fromCache;
        this.serverLoad = serverLoad;
        this.token = token;
        this.userId = userId;
        this.callback = callback;
        this.context = context;
        this.serverIds = serverIds;
        this.attempt = attempt;
    }
    @Override
    public final void run() {
        ApiServerLoad serverLoad;
        if (fromCache) {
            serverLoad = this.serverLoad;
            serverLoad.saveLink(token);
            int userId = this.userId;
            serverLoad.saveImg(serverLoad.getRouteImg(userId));
            // Success is reported only after both saves, so the callback can rely on them.
            this.callback.invoke(Boolean.TRUE, userId);
            return;
        }
        // Otherwise probe again with the next attempt
        DialogUtils.probeServer(this.context, this.serverLoad, this.serverIds, this.attempt + 1, this.callback);
    }
}
