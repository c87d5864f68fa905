/*
 * Routes the links that a WebFragment's web view tries to open. Web and file links mostly load in
 * place, some schemes go to other apps, and page-finish and main-frame errors hand a
 * CookieSyncRunnable to the fragment's runWhenStarted. shouldOverrideUrlLoading returns true when
 * it has dealt with a URL itself, so the web view skips it, and false to let the web view load it.
 * Before an in-place http or https load it calls the fragment's setRefreshing(true). The fragment
 * passed to the constructor is the only state these callbacks share.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.diagnostic.DiagnosticActivity;
import app.diagnostic.DialogUtils;

public final class ExternalUrlWebViewClient extends WebViewClient {
    public boolean initialLoad = true;
    /**
     * Supplies deferred work through runWhenStarted, the refresh indicator, and the context used
     * to start other apps.
     */
    public final WebFragment fragment;

    public ExternalUrlWebViewClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        // Unlike the error path, this also hands the finished web view to the runnable.
        this.fragment.runWhenStarted(new CookieSyncRunnable(this, webView));
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // The request-based callback forwards to the older overload, so both share one error path.
        // Only the page's own (main-frame) request counts; a failed image or script does not.
        if (webResourceRequest.isForMainFrame()) {
            onReceivedError(webView, webResourceError.getErrorCode(), webResourceError.getDescription().toString(), webResourceRequest.getUrl().toString());
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        // Reached directly on older callbacks or from the request-based overload. The code,
        // description and URL go unused; only the runnable is queued.
        this.fragment.runWhenStarted(new CookieSyncRunnable(this));
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        WebFragment url = this.fragment;

        if (str != null && (str.startsWith("http://") || str.startsWith("https://"))) {
            ((DiagnosticActivity) url.getActivity()).getClass();
            boolean containsExternal = false;
            // Matching is by substring, so a target t matches any URL containing t, whether in the
            // host, path or query.
            for (String target : DialogUtils.externalTargets) {
                if (str.contains(target)) {
                    containsExternal = true;
                    break;
                }
            }
            boolean containsWebview = false;
            for (String target : DialogUtils.webviewTargets) {
                if (str.contains(target)) {
                    containsWebview = true;
                    break;
                }
            }
            // Only external targets leave the web view
            if ((containsExternal || containsWebview) && containsExternal) {
                DialogUtils.openUrl(url.getContext(), str);
                return true;
            }
            // Reached for URLs that match no external target. The refresh indicator turns on
            // before the web view loads the page itself.
            url.setRefreshing(true);

            return false;
        } else if (str != null && str.startsWith("file://")) {
            ((DiagnosticActivity) url.getActivity()).getClass();
            return false;
        } else {
            Context context = url.getContext();

            if (str != null && str.startsWith("mailto:")) {
                // Only the recipient goes back into the URI, while subject and body travel as
                // extras. For example, "mailto:x?subject=Hi" becomes "mailto:x" with subject "Hi".
                MailTo parse = MailTo.parse(str);
                String Tos = parse.getTo();
                String Subject = parse.getSubject();
                String Body = parse.getBody();

                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Tos));
                    intent.putExtra(Intent.EXTRA_SUBJECT, Subject);
                    intent.putExtra(Intent.EXTRA_TEXT, Body);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // If no app accepts the intent, the error is printed and the method still
                    // returns true, so the web view never tries the mailto URL.
                    e.printStackTrace();
                }
            } else if (str != null && str.startsWith("tel:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(str));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (str != null && str.startsWith("sms:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(str));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (str != null && str.startsWith("geo:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (str != null && str.startsWith("fb://")) {
                // App-scheme links go to DialogUtils.openUrl instead of being built into an intent
                // here.
                DialogUtils.openUrl(context, str);
                return true;
            } else if (str != null && str.startsWith("twitter://")) {
                DialogUtils.openUrl(context, str);
                return true;
            } else if (str != null && str.startsWith("whatsapp://")) {
                DialogUtils.openUrl(context, str);
                return true;
            } else {
                // Any other scheme, and a null URL, falls through to the web view's own loading.
                return false;
            }
            // Reached after the mailto, tel, sms and geo branches, whether or not an app accepted
            // the intent.
            return true;
        }
    }
}
