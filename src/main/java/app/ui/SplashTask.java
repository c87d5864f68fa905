/*
 * A Runnable for the splash fragment whose _type picks one of three actions. Type 0 starts a
 * remote config fetch with a zero fetch interval, observes its result, posts a 4000 ms task on the
 * main looper and runs an update check. The task and the update callback receive the same
 * one-element flag array and handler. Type 1 refreshes routes in the fragment's existing route
 * dialog. Any other type shows that dialog, or refreshes it if it is already showing, and moves on
 * to the next screen when it closes or fails.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import app.config.ConfigBuilder;
import app.config.ConfigCallback;
import app.config.ConfigFetcher;
import app.observer.ConfigObserver;
import app.remoteconfig.RemoteConfig;
import app.diagnostic.ServerRouteDialog;
import app.dialog.DialogListener;
import app.scanner.ScanTask;

import com.dradelin.fragment.SplashFragment;

public final class SplashTask implements Runnable {
    /**
     * Chooses the branch in run(): 0 and 1 have their own cases, and every other value takes the
     * default case.
     */
    public final int _type;
    public final SplashFragment _fragment;

    public SplashTask(SplashFragment fragment, int i) {
        this._type = i;
        this._fragment = fragment;
    }

    @Override
    public final void run() {
        int i = 11;
        int i2 = 7;
        SplashFragment fragment = _fragment;
        switch (_type) {
            case 0:
                androidx.fragment.app.q_2 host = _fragment;
                // When g() returns null, nothing in this branch starts: no fetch, no timer and no
                // update check.
                if (host.g() != null) {
                    RemoteConfig config = RemoteConfig.getInstance();
                    ConfigBuilder builder = new ConfigBuilder();
                    // The zero interval is set before the builder is passed on, so the settings
                    // callback below is built with it.
                    builder.setFetchInterval(0L);
                    ConfigBuilder builder2 = new ConfigBuilder(builder);
                    config.getClass();
                    ConfigCallback callback = new ConfigCallback(config, 1, builder2);
                    // The settings callback is handed to the config's executor before fetch()
                    // starts on the next lines.
                    ConfigFetcher.run(config.executor, callback);
                    ConfigObserver observer = new ConfigObserver(host, i2, config);
                    config.fetch().addListener(observer);
                    // A one-element array lets ScanTask and SplashUpdateCallback share a single
                    // boolean that either of them can change.
                    boolean[] zArr = {false};
                    Handler handler = new Handler(Looper.getMainLooper());
                    ScanTask task = new ScanTask(host, i, zArr);
                    // Posted on the main looper with a 4000 ms delay. It runs then unless
                    // something removes it from the handler first.
                    handler.postDelayed(task, 4000L);
                    // Gets the same handler, task and flag as the timer, so the update result and
                    // the timer work on one shared state.
                    SplashUpdateCallback callback2 = new SplashUpdateCallback(host, handler, task, zArr, config);
                    config.getUpdater().check(host.g(), callback2);
                    return;
                }
                return;
            case 1:
                // This branch needs adHandler to be set already, as the default case does. With
                // null, it throws NullPointerException.
                fragment.adHandler.refreshRoutes();
                return;
            default:
                fragment.getClass();
                try {
                    ServerRouteDialog dialog = fragment.adHandler;
                    // A new dialog is built only when none exists or the old one is no longer
                    // showing. Otherwise the open dialog just refreshes its routes, so repeated
                    // runs never stack dialogs.
                    if (dialog == null || !dialog.isShowing()) {
                        ServerRouteDialog dialog2 = new ServerRouteDialog(fragment.g(), false, new DialogListener(fragment, i2));
                        fragment.adHandler = dialog2;
                        dialog2.setCancelable(false);
                        // Closed with or without a pick (OK, back), the splash goes on with the selected route.
                        dialog2.setOnDismissListener(closed -> fragment.openNextScreen());
                        fragment.adHandler.show();
                    } else {
                        fragment.adHandler.refreshRoutes();
                    }
                } catch (Exception e) {
                    // Any failure while building or showing the dialog still moves on to the next
                    // screen, so the splash does not stall.
                    e.printStackTrace();
                    fragment.openNextScreen();
                }
                return;
        }
    }
}
