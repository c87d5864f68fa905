/*
 * Runs one of two follow-ups on the WebFragment of an ExternalUrlWebViewClient, picked by which
 * constructor built it, and both modes share the client's initialLoad flag.
 */
package app.ui;

import android.os.Handler;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

public final class CookieSyncRunnable implements Runnable {
    public final int mode;
    public final ExternalUrlWebViewClient client;

    public CookieSyncRunnable(ExternalUrlWebViewClient externalUrlWebViewClient) {
        this.mode = 1;
        this.client = externalUrlWebViewClient;
    }

    public CookieSyncRunnable(ExternalUrlWebViewClient externalUrlWebViewClient, WebView webView) {
        this.mode = 0;
        this.client = externalUrlWebViewClient;
    }

    @Override
    public final void run() {
        int i = this.mode;

        ExternalUrlWebViewClient client = this.client;
        WebFragment fragment = client.fragment;
        switch (i) {
            case 0:
                // A mode 0 run that finds initialLoad false only sets it. Later runs schedule
                // DelayedStateRunnable after 500 ms, stop refreshing and sync cookies.
                if (fragment.getActivity() != null && client.initialLoad) {
                    new Handler().postDelayed(new DelayedStateRunnable(fragment, 0), 500);
                    fragment.setRefreshing(false);
                    CookieSyncManager.getInstance().sync();
                }
                client.initialLoad = true;
                return;
            default:
                // Mode 1 clears initialLoad, so the next mode 0 run only sets it again.
                if (fragment.getActivity() != null) {
                    client.initialLoad = false;
                    fragment.statefulLayout.setState(3);
                    fragment.setRefreshing(false);
                }
        }
    }
}
