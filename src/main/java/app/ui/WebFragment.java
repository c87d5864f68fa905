/*
 * Runs a web page inside the fragment across its lifecycle. onCreate takes the URL from the "url"
 * argument and retains the instance, and onCreateView inflates the layout and finds the web view
 * and content layout. onActivityCreated needs both: it restores saved state, configures the web
 * view, installs the chrome client and ExternalUrlWebViewClient, and decides whether to load.
 * onSaveInstanceState stores the layout state and web view history for that restore, and onDestroy
 * detaches and destroys the web view. setRefreshing is shared with ExternalUrlWebViewClient, which
 * turns the indicator on before in-place loads.
 */
package app.ui;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.SetRetainInstanceUsageViolation;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dradelin.R;
import com.dradelin.view.StatefulLayout;

import java.lang.ref.WeakReference;

import app.episode.KeyNavListener;
import app.listener.TouchListener;
import app.state.StateChangeListener;
import app.webchrome.ChromeClient;
import app.webchrome.PermissionView;
import app.webview.CustomWebView;
import network.DetailHolder;

/**
 * Hosts one CustomWebView whose URL defaults to about:blank. StatefulLayout state 3 triggers the
 * network check in onActivityCreated, which then sets state 1 and loads the page, or sets state 2
 * without a network.
 */
public class WebFragment extends DeferredUiFragment {
    public CustomWebView webView;

    public View rootView;
    public StatefulLayout statefulLayout;
    public RelativeLayout contentLayout;
    /**
     * Holds the last value given to setRefreshing, which is reapplied to the new swipe layouts at
     * the end of onActivityCreated.
     */
    public boolean refreshing = false;

    public String pageUrl = "about:blank";
    public boolean localFile = false;

    @Override
    public final void onPause() {
        super.onPause();
        // The web view pauses with the fragment here, and onResume resumes it.
        this.webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.webView.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (this.statefulLayout != null) {
            // This key is read back in onActivityCreated, so both places must use the same name.
            outState.putInt("stateful_layout_state", this.statefulLayout.state);
        }

        // The web view's back/forward history goes into the same bundle and is restored in
        // onActivityCreated.
        this.webView.saveState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Either refresh layout may be absent, so each is set only when found. rootView must still be
     * set, and onDestroyView() clears it.
     */
    public final void setRefreshing(boolean refreshing) {
        SwipeRefreshLayout swipeRefreshLayout = this.rootView.findViewById(R.id.title_swipe_refresh);
        SwipeRefreshLayout swipeRefreshLayout2 = this.rootView.findViewById(R.id.other_swipe_refresh);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }

        if (swipeRefreshLayout2 != null) {
            swipeRefreshLayout2.setRefreshing(refreshing);
        }

        this.refreshing = refreshing;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            // Restoring here puts the saved history back before the layout state decides whether
            // to load pageUrl again.
            this.webView.restoreState(savedInstanceState);
        }

        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        this.webView.getSettings().setDomStorageEnabled(true);

        this.webView.getSettings().setDatabaseEnabled(true);

        this.webView.getSettings().setGeolocationEnabled(true);

        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setBuiltInZoomControls(false);

        // We register the activity instance
        CustomWebView webView = this.webView;
        // The weak reference keeps the web view from holding the activity alive. It is null when
        // getActivity() returns null.
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            webView.activityRef = new WeakReference<>(activity);
        } else {
            webView.activityRef = null;
        }

        // Disable geolocation
        this.webView.setGeolocationEnabled(false);

        this.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        ChromeClient chromeClient = new ChromeClient();
        // These lookups require getActivity() to be non-null here.
        chromeClient.fullscreenContainer = this.getActivity().findViewById(R.id.customFullscreen);
        chromeClient.contentFrame = this.getActivity().findViewById(R.id.contentFrame);
        chromeClient.customView = this.getActivity().getLayoutInflater().inflate(R.layout.video_loading_progress, null);
        chromeClient.permissionView = (PermissionView) this.webView;
        chromeClient.fullscreenEnabled = false;
        chromeClient.visibilityListener = new DetailHolder(this, 14);
        this.webView.setWebChromeClient(chromeClient);

        this.webView.setWebViewClient(new ExternalUrlWebViewClient(this));
        this.webView.setOnTouchListener(new TouchListener(1));

        contentLayout.requestFocus();
        contentLayout.setOnKeyListener(new KeyNavListener(this, 2));

        // The inflated root must itself be a StatefulLayout, or the cast throws.
        this.statefulLayout = (StatefulLayout) this.rootView;
        this.statefulLayout.setOnStateChangeListener(new StateChangeListener(13));

        StatefulLayout statefulLayout = this.statefulLayout;

        // A saved state replaces the layout's current one. For example, saved state 1 skips the
        // check below, so pageUrl is not loaded again and the restored history stands.
        if (savedInstanceState != null && savedInstanceState.containsKey("stateful_layout_state")) {
            statefulLayout.setState(savedInstanceState.getInt("stateful_layout_state"));
        }

        // Check network state
        if (this.statefulLayout.getState() == 3) {
            ConnectivityManager connectivityManager = (ConnectivityManager) this.getActivity().getSystemService("connectivity");
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // A network must be present, available and connected; a local file loads regardless,
            // and otherwise the layout goes to state 2.
            if ((activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) || this.localFile) {
                this.statefulLayout.setState(1);
                this.webView.loadUrl(this.pageUrl);
            } else {
                this.statefulLayout.setState(2);
            }
        }

        // Reapplies the retained refreshing flag to the swipe layouts of the current view.
        this.setRefreshing(refreshing);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Retaining the instance keeps field values such as pageUrl, localFile and refreshing
        // across configuration changes, while onCreateView still runs again for the new view.
        setRetainInstance(true);

        if (this.getArguments() != null && this.getArguments().containsKey("url")) {
            this.pageUrl = this.getArguments().getString("url");
            this.localFile = this.pageUrl.contains("file://");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        this.webView = rootView.findViewById(R.id.webview);
        this.contentLayout = rootView.findViewById(R.id.relative_layout);
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detach and release the web view
        CustomWebView webView = this.webView;
        // Each step has its own catch, so a missing parent (removeView on null) or a failing
        // removeAllViews still lets destroy() run.
        try {
            ((ViewGroup) webView.getParent()).removeView(webView);
        } catch (Exception e) {
        }
        try {
            webView.removeAllViews();
        } catch (Exception e) {
        }
        webView.destroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
    }
}
