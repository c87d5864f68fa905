/*
 * Static helpers for the diagnostic screens: a letter-to-color mapping, Glide image loading with a
 * placeholder view, a styled toast, a view-intent opener, and a sequential server reachability
 * probe. probeServer walks an array of route ids from currentIdx onward. It skips routes whose
 * link is blank or cannot become a request, and sends one HEAD request per route through OkHttp
 * with the app's DNS resolver. The enqueued ProbeResponseCallback gets the context, loader, route
 * array, index and finish callback, the same inputs RouteProbeTask uses to resume the walk at the
 * next index. Once the index passes the end of the array, finishCallback is posted to the main
 * thread inside a DelayedAction.
 */
package app.diagnostic;

import app.net.AppDns;
import app.probe.ProbeResponseCallback;
import app.scanner.DelayedAction;
import app.ui.ToastAndIndexFunction;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import java.util.concurrent.TimeUnit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.dradelin.R;
import com.dradelin.utility.ApiServerLoad;

public abstract class DialogUtils {

    /**
     * URL substrings grouped as targets that open outside the app; webviewTargets below holds
     * those meant for an in-app view.
     */
    public static final String[] externalTargets = {
            "target=blank", "target=external",
            "play.google.com/store", "youtube.com/watch",
            "facebook.com/sharer", "twitter.com/share"
    };

    public static final String[] webviewTargets = {
            "target=webview", "target=internal"
    };

    /**
     * Maps a single uppercase letter to one of four colors, in the bands A–F, G–L, M–R and S–Z.
     * Matching is exact and case-sensitive, so "a", "AB", a digit or null all get the default
     * color.
     */
    public static int colorForKey(String upper) {
        // Switching on a null String throws NullPointerException, so null is answered before the
        // switch.
        if (upper == null) {
            return Color.parseColor("#ED1C24");
        }
        return switch (upper) {
            case "A", "B", "C", "D", "E", "F" -> Color.parseColor("#FF0000");
            case "G", "H", "I", "J", "K", "L" -> Color.parseColor("#0000FF");
            case "M", "N", "O", "P", "Q", "R" -> Color.parseColor("#800080");
            case "S", "T", "U", "V", "W", "X", "Y", "Z" -> Color.parseColor("#2F539B");

            default -> Color.parseColor("#ED1C24");
        };
    }

    /**
     * Starts an asynchronous Glide load of url into img. imgPlace is the placeholder view, made
     * visible whenever there is nothing to load or the request cannot be started.
     * ImageUrlLoadListener receives the fallback URL, the original URL, the context and both views
     * to handle the outcome of the load.
     */
    public static void loadImage(ImageView img, String url, String fallbackUrl, View imgPlace) {
        Context context = img.getContext();
        if (context == null) return;

        // ══ Check if URL is empty/null ══
        if (url == null || kotlin.text.StringsKt.isBlank(url)) {
            imgPlace.setVisibility(View.VISIBLE);
            return;
        }

        // Building the GlideUrl or starting the request can throw, for example on a malformed url;
        // the catch shows the placeholder instead of letting the exception reach the caller.
        try {
            GlideUrl glideUrl = new GlideUrl(url);
            RequestManager requestManager = Glide.with(context);
            requestManager.as(Drawable.class)
                    .load(glideUrl)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .listener(new ImageUrlLoadListener(fallbackUrl, url, context, img, imgPlace))
                    .into(img);
        } catch (Exception e) {
            e.printStackTrace();
            imgPlace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the toast view by hand: a centered bold TextView with padding, on a rounded
     * GradientDrawable with a 2px stroke. A null context or message returns silently, and any
     * failure while building or showing it drops back to a plain system toast with the same text
     * and duration.
     */
    public static void showToast(Context context, String message) {
        if (context == null || message == null) return;
        try {
            Toast toast = new Toast(context);
            TextView tv = new TextView(context);
            tv.setText(message);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(15);
            tv.setTypeface(ResourcesCompat.getFont(context, R.font.inter_medium), Typeface.BOLD);
            tv.setIncludeFontPadding(false);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(40, 20, 40, 20);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(24);
            bg.setColor(Color.parseColor("#EE181A20"));

            // border line
            bg.setStroke(2, Color.parseColor("#60FFFFFF"));

            tv.setBackground(bg);
            toast.setView(tv);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            // Fallback if the custom toast fails
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fires an ACTION_VIEW intent for the parsed url. When no installed app can handle the URI,
     * the ActivityNotFoundException is logged and nothing else happens.
     */
    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Server connectivity check over the given routes, in order.
     * Sends a HEAD request to the base URL (scheme://host[:port]/) of the route's link.
     * If the link is blank or no request can be built, moves to the next route index.
     * Posts finishCallback on the main thread once all routes are used up.
     */
    public static void probeServer(Context context, ApiServerLoad serverLoader, int[] routeIds, int currentIdx, ToastAndIndexFunction finishCallback) {
        // This is where the walk ends: when currentIdx reaches routeIds.length, e.g. index 3 for a
        // three-route array, finishCallback is posted to the main looper. That way it runs on the
        // main thread whichever thread reached this point.
        if (currentIdx >= routeIds.length) {
            // All routes exhausted
            new Handler(Looper.getMainLooper()).post(new DelayedAction(finishCallback, 29));
            return;
        }

        int routeId = routeIds[currentIdx];
        String url = serverLoader.getRouteLink(routeId);

        if (url == null || kotlin.text.StringsKt.isBlank(url)) {
            // Blank link → try next route
            probeServer(context, serverLoader, routeIds, currentIdx + 1, finishCallback);
            return;
        }

        // A new client is built for every probe, with 8-second connect and read timeouts and
        // AppDns for hostname resolution.
        okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
        clientBuilder.dns(AppDns.INSTANCE);
        clientBuilder.connectTimeout(8L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(8L, TimeUnit.SECONDS);
        okhttp3.OkHttpClient client = clientBuilder.build();

        // Base URL of the route, or the link itself if it can't be parsed
        okhttp3.HttpUrl parsed = null;
        String probeUrl;
        try {
            try {
                parsed = okhttp3.HttpUrl.get(url);
            } catch (IllegalArgumentException e) {
                // not a valid URL; parsed stays null
            }
            if (parsed != null) {
                probeUrl = ApiServerLoad.extractBaseUrl(url); // keeps a non-default port
            } else {
                probeUrl = url;
            }
        } catch (Exception e) {
            probeUrl = url;
        }

        okhttp3.Request request;
        try {
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url(probeUrl);
            // HEAD asks only for status and headers, so reachability is tested without downloading
            // a body.
            requestBuilder.method("HEAD", null);
            request = requestBuilder.build();
        } catch (Exception e) {
            // Invalid URL → try next
            probeServer(context, serverLoader, routeIds, currentIdx + 1, finishCallback);
            return;
        }

        // enqueue returns at once and the callback runs on an OkHttp dispatcher thread, so
        // probeServer itself never blocks on the network.
        okhttp3.Call call = client.newCall(request);
        ProbeResponseCallback responseCallback = new ProbeResponseCallback();
        responseCallback.context = context;
        responseCallback.serverLoader = serverLoader;
        responseCallback.routeIds = routeIds;
        responseCallback.routeIndex = currentIdx;
        responseCallback.callback = finishCallback;
        responseCallback.url = url;
        responseCallback.routeId = routeId;
        call.enqueue(responseCallback);
    }
}
