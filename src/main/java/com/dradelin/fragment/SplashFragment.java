/*
 * Shows the version on a splash layout, loads settings into serverLoad and then opens the next
 * screen. w creates serverLoad and migrates it when i() is non-null, and H posts SplashTask(this,
 * 0) to the main looper after 200 ms. applyRemoteConfig reads booleans through c and strings
 * through f of a b_2. It stores credentials, a primary link and image base, and links and images
 * for routes 1 to 5, then applies the stored selected route. openNextScreen starts MainActivity or
 * AdsMainActivity in a cleared task unless either of two named packages is installed, in which
 * case it shows ActionDialog. continueOnUiThread posts SplashTask(this, 2) to the UI thread.
 */
package com.dradelin.fragment;

import app.ui.SplashTask;

import N3.g;

import app.diagnostic.ServerRouteDialog;
import app.diagnostic.ActionDialog;

import T4.b_2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.q_2;

import com.dradelin.R;
import com.dradelin.activity.AdsMainActivity;
import com.dradelin.activity.MainActivity;
import com.dradelin.utility.ApiServerLoad;

public class SplashFragment extends q_2 {


    /**
     * No code in this class reads or assigns this field.
     */
    public ServerRouteDialog adHandler;
    /**
     * Set by applyRemoteConfig from "ad_image_open"; when true, openNextScreen starts
     * AdsMainActivity instead of MainActivity.
     */
    public boolean showAdImage;
    /**
     * Passed to AdsMainActivity as the "app_skip" extra.
     */
    public boolean skipAllowed;
    /**
     * Passed to AdsMainActivity as the "image" extra; it can be null if f returns null.
     */
    public String imageLink;
    public ApiServerLoad serverLoad;

    /**
     * Tries the keys in order and returns the first value that is not blank, trimmed. A key whose
     * lookup throws is skipped like a missing one. With no match the result is "", never null.
     * Example: if f("a") gives "  " and f("b") gives " x ", keys a, b give "x".
     */
    public static String firstNonEmptyConfig(b_2 configHandler, String... configKeys) {
        for (String configKey : configKeys) {
            try {
                String configValue = configHandler.f(configKey);
                if (configValue != null && !configValue.trim().isEmpty()) {
                    return configValue.trim();
                }
            } catch (Exception ignored) {
            }
        }
        return "";
    }

    @Override
    public final void H(View view, Bundle savedInstanceState) {
        TextView versionText = view.findViewById(R.id.splashVersionText);
        if (versionText != null && i() != null) {
            // Version lookup can throw, for example when the package name is not found, and then
            // the fixed fallback text is shown.
            try {
                String versionNameValue = i().getPackageManager()
                        .getPackageInfo(i().getPackageName(), 0).versionName;
                versionText.setText("Version " + versionNameValue);
            } catch (Exception ignored) {
                versionText.setText("Version 2.2.1");
            }
        }

        // Delays SplashTask by 200 ms so H returns first.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashTask(this, 0), 200);
    }

    public final void openNextScreen(){

        // Without g() there is nothing to start or finish, so nothing happens.
        if (g() == null) {
            return;
        }

        // Continue only when no packet-capture app is installed; otherwise show the blocking dialog
        Context context = g();
        try {
            // getPackageInfo signals an absent package only by throwing NameNotFoundException. The
            // next screen is therefore opened only inside the inner catch, when both lookups fail.
            // If either lookup succeeds, control falls through to the dialog below.
            context.getPackageManager().getPackageInfo("com.minhui.networkcapture", 1);
        } catch (PackageManager.NameNotFoundException notInstalled) {
            Context proContext = g();
            try {
                proContext.getPackageManager().getPackageInfo("com.minhui.networkcapture.pro", 1);
            } catch (PackageManager.NameNotFoundException proNotInstalled) {

                Intent goIntent;

                if (!showAdImage) {
                    goIntent =  new Intent(g(), MainActivity.class);
                } else {
                    goIntent =  new Intent(g(), AdsMainActivity.class);
                    goIntent.putExtra("image", imageLink);
                    goIntent.putExtra("app_skip", skipAllowed);
                }

                // CLEAR_TASK with NEW_TASK removes the existing task's screens, so back navigation
                // does not return to the splash.
                goIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                P(goIntent);
                g().finish();
                return;
            }
        }

        Dialog d = new ActionDialog(g());
        // ColorDrawable(0) makes the window background transparent, and -1 for both sizes is
        // MATCH_PARENT, so the dialog fills the screen.
        d.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        d.getWindow().setLayout(-1, -1);
        d.show();
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public final void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);

        // applyRemoteConfig returns early while serverLoad is null, so settings are stored only
        // after this line has run.
        serverLoad = new ApiServerLoad(g());

        if (i() != null) {
            serverLoad.migrateIfNeeded(i());
        }

        g.g(i());
    }

    public final void applyRemoteConfig(b_2 configHandler) {
        // Called before w, this does nothing and reads no config.
        if (serverLoad == null) {
            return;
        }

        // Any exception below stops the remaining steps, but the values already saved stay saved.
        try {
            String configValue = "";

            // Read before the string keys; a throw here skips every later step.
            showAdImage = configHandler.c("ad_image_open");
            skipAllowed = configHandler.c("app_skip");
            imageLink = configHandler.f("image_link");

            configValue = firstNonEmptyConfig(configHandler, "server_api_v3");
            // firstNonEmptyConfig never returns null, so the blank check alone decides whether the
            // value is saved.
            if (configValue != null && !configValue.trim().isEmpty()) {
                serverLoad.saveApiKey(configValue);
            }

            configValue = firstNonEmptyConfig(configHandler, "name_v3");
            if (configValue != null && !configValue.trim().isEmpty()) {
                SharedPreferences.Editor editor = serverLoad.editor;
                editor.putString("name", configValue);
                editor.apply();
            }

            configValue = firstNonEmptyConfig(configHandler, "user_v3");
            if (configValue != null && !configValue.trim().isEmpty()) {
                SharedPreferences.Editor editor = serverLoad.editor;
                editor.putString("username", configValue);
                editor.apply();
            }

            configValue = firstNonEmptyConfig(configHandler, "password_v3");
            if (configValue != null && !configValue.trim().isEmpty()) {
                serverLoad.savePassword(configValue);
            }

            String routeLinkValue = firstNonEmptyConfig(configHandler, "server_link_v3");
            String routeImgValue = firstNonEmptyConfig(configHandler, "server_img3");
            // "server_img3" is tried first, and "server_img_v3" only when that value is blank or
            // ApiServerLoad.isEmptyValue accepts it.
            if (routeImgValue == null || routeImgValue.trim().isEmpty() || ApiServerLoad.isEmptyValue(routeImgValue)) {
                routeImgValue = firstNonEmptyConfig(configHandler, "server_img_v3");
            }

            // The primary link becomes both the current link and route 1. When no image value was
            // found, the image base is taken from the link with extractBaseUrl.
            if (routeLinkValue != null && !routeLinkValue.trim().isEmpty() && !ApiServerLoad.isEmptyValue(routeLinkValue)) {
                serverLoad.saveLink(routeLinkValue);
                serverLoad.saveRouteLink(routeLinkValue, 1);
                if (routeImgValue == null || routeImgValue.trim().isEmpty() || ApiServerLoad.isEmptyValue(routeImgValue)) {
                    routeImgValue = ApiServerLoad.extractBaseUrl(routeLinkValue);
                }
            }

            if (routeImgValue != null && !routeImgValue.trim().isEmpty() && !ApiServerLoad.isEmptyValue(routeImgValue)) {
                serverLoad.saveImg(routeImgValue);
                serverLoad.saveRouteImg(routeImgValue, 1);
            }

            // Routes 1 to 5 are read after the primary link, so route-specific keys for route 1
            // replace the values just saved for route 1. In each key list the first non-blank key
            // wins. Example: for route 2, "server_link_route2_v3" is tried first and "server2_url"
            // last.
            for (int routeIndex = 1; routeIndex <= 5; routeIndex++) {
                String routeLinkForIndexValue = firstNonEmptyConfig(
                        configHandler,
                        "server_link_route" + routeIndex + "_v3",
                        "server_link_route_" + routeIndex + "_v3",
                        "server_link_route" + routeIndex,
                        "server_link_route_" + routeIndex,
                        "server_route" + routeIndex + "_v3",
                        "server_route_" + routeIndex + "_v3",
                        "server_route" + routeIndex,
                        "server_route_" + routeIndex,
                        "server_link_" + routeIndex + "_v3",
                        "server_link" + routeIndex + "_v3",
                        "server_link_" + routeIndex,
                        "server_link" + routeIndex,
                        "tv_route_" + routeIndex + "_api",
                        "tv_route" + routeIndex + "_api",
                        "route" + routeIndex + "_api",
                        "route_" + routeIndex + "_api",
                        "route" + routeIndex,
                        "route_" + routeIndex,
                        "server_" + routeIndex,
                        "server" + routeIndex,
                        "server_" + routeIndex + "_api",
                        "server" + routeIndex + "_api",
                        "server_" + routeIndex + "_link",
                        "server" + routeIndex + "_link",
                        "server_" + routeIndex + "_url",
                        "server" + routeIndex + "_url"
                );

                if (routeLinkForIndexValue != null && !routeLinkForIndexValue.trim().isEmpty() && !ApiServerLoad.isEmptyValue(routeLinkForIndexValue)) {
                    serverLoad.saveRouteLink(routeLinkForIndexValue, routeIndex);
                    Log.i("SplashFragment", "✅ Loaded Route " + routeIndex + " API from Firebase: " + routeLinkForIndexValue);
                }

                String routeImgForIndexValue = firstNonEmptyConfig(
                        configHandler,
                        "server_img_route" + routeIndex + "_v3",
                        "server_img_route_" + routeIndex + "_v3",
                        "server_img_route" + routeIndex,
                        "server_img_route_" + routeIndex,
                        "server_route" + routeIndex + "_img",
                        "server_route_" + routeIndex + "_img",
                        "server_img_" + routeIndex + "_v3",
                        "server_img" + routeIndex + "_v3",
                        "server_img_" + routeIndex,
                        "server_img" + routeIndex,
                        "tv_route_" + routeIndex + "_img",
                        "tv_route" + routeIndex + "_img",
                        "route" + routeIndex + "_img",
                        "route_" + routeIndex + "_img",
                        "server_" + routeIndex + "_img",
                        "server" + routeIndex + "_img"
                );

                // An explicit image value wins. Otherwise the image is derived from that route's
                // link, and only when extractBaseUrl returns non-null.
                if (routeImgForIndexValue != null && !routeImgForIndexValue.trim().isEmpty() && !ApiServerLoad.isEmptyValue(routeImgForIndexValue)) {
                    serverLoad.saveRouteImg(routeImgForIndexValue, routeIndex);
                } else if (routeLinkForIndexValue != null && !routeLinkForIndexValue.trim().isEmpty() && !ApiServerLoad.isEmptyValue(routeLinkForIndexValue)) {
                    String autoRouteImgValue = ApiServerLoad.extractBaseUrl(routeLinkForIndexValue);
                    if (autoRouteImgValue != null) {
                        serverLoad.saveRouteImg(autoRouteImgValue, routeIndex);
                    }
                }
            }

            // Runs last, so a stored selection from 1 to 5 with a usable link or image replaces
            // the primary link or image saved above. Any other selection leaves them unchanged.
            int selectedRouteId = serverLoad.getSelectedRoute();
            if (selectedRouteId >= 1 && selectedRouteId <= 5) {
                String selectedRouteLinkValue = serverLoad.getRouteLink(selectedRouteId);
                // Unlike the checks above, this one does not trim, so a whitespace-only stored
                // link is not rejected by the emptiness test here.
                if (selectedRouteLinkValue != null && !selectedRouteLinkValue.isEmpty() && !ApiServerLoad.isEmptyValue(selectedRouteLinkValue)) {
                    serverLoad.saveLink(selectedRouteLinkValue);
                }

                String selectedRouteImgValue = serverLoad.getRouteImg(selectedRouteId);
                if (selectedRouteImgValue != null && !selectedRouteImgValue.isEmpty() && !ApiServerLoad.isEmptyValue(selectedRouteImgValue)) {
                    serverLoad.saveImg(selectedRouteImgValue);
                }
            }
        } catch (Exception exceptionValue) {
            exceptionValue.printStackTrace();
        }
    }

    public final void continueOnUiThread() {
        // Posts only when p() is true and g() is non-null and not finishing, so a closing screen
        // gets no further UI work.
        if (p() && g() != null && !g().isFinishing()) {
            K().runOnUiThread(new SplashTask(this, 2));
        }
    }
}
