/*
 * Sets up process-wide services once at application start: Firebase analytics plus device and app
 * details recorded as key/value pairs, a shared HTTP client, and the Picasso and Glide image
 * loaders that download through it. Each of the three setups sits in its own try block, so a
 * failure is printed and the next block still runs. The static httpClient is the shared state. The
 * Picasso block assigns a disk-cached client to it. getHttpClient, used by the Glide block,
 * returns that instance, or lazily builds one without a cache if the Picasso block failed before
 * the assignment.
 */
package com.dradelin;

import C5.k_2;

import app.net.ApiClientFactory;
import app.net.AppDns;

import N3.g;

import O5.y_2;

import Y3.c_2;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import c4.p_2;

import com.bumptech.glide.i_2;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dradelin.utility.ApiServerLoad;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import h1.v_2;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import z6.A_2;
import z6.B_2;

 public class ThutaApp extends Application {


    @Override
    public final void onCreate() {
        super.onCreate();

        // Runs before any client or service below is set up, so whatever migrateIfNeeded changes
        // is already in place when they start.
        new ApiServerLoad(this).migrateIfNeeded(this);
        Object defaultBuilder = ApiClientFactory.clientHolder;
        getApplicationContext();

        // Firebase Crashlytics and Analytics
        try {
            // The component lookup can yield null. The explicit throw sends that case to the catch
            // below, which skips the rest of the Firebase setup but not the image-loader blocks.
            c_2 crashlytics = (c_2) g.d().c(c_2.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            crashlytics.a();
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
            Boolean enabled = Boolean.TRUE;
            g0_2 measurement = analytics.a;
            measurement.e(new h0_2(measurement, enabled, 1));
            // Fallback that is reported when android_id reads as null or the lookup throws. The
            // inner catch keeps a failed read from aborting the key/value setup.
            String deviceId = "unknown_device";
            try {
                String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
                if (androidId != null) {
                    deviceId = androidId;
                }
            } catch (Exception e) {}
            p_2 core = crashlytics.a;
            core.o.a.a(new k_2(core, 28, deviceId));
            // Key/value pairs passed through b: device id, manufacturer plus model, OS release
            // ("Unknown" when RELEASE is null), and a fixed version string.
            crashlytics.b("device_id", deviceId);
            crashlytics.b("device_model", Build.MANUFACTURER + " " + Build.MODEL);
            String release = Build.VERSION.RELEASE;
            crashlytics.b("android_os", release == null ? "Unknown" : release);
            crashlytics.b("app_version", "2.1.9");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Picasso - wrap whole block
        try {
            File cacheDir = new File(getCacheDir(), "picasso-cache");
            // Disk cache in a picasso-cache subdirectory of the app cache dir, capped at 100 *
            // 1024 * 1024 = 104,857,600 bytes (100 MiB).
            z6.g cache = new z6.g(cacheDir, 100L * 1024 * 1024);
            A_2 builder = new A_2();
            builder.m = AppDns.INSTANCE;
            builder.l = cache;
            builder.b = new w2.c_2(0, 0, 0, 0, 8160, C6.c_2.l, null, false, false);
            // timeouts below are in seconds
            TimeUnit timeoutUnit = TimeUnit.SECONDS;
            builder.a(15L);
            builder.b(15L);
            builder.f = true;
            // Assigning the static field here makes later getHttpClient calls return this cached
            // client instead of building the cache-less fallback.
            httpClient = new B_2(builder);

            Picasso.Builder picassoBuilder = new Picasso.Builder(this);
            B_2 client = ThutaApp.httpClient;
            OkHttp3Downloader downloader = new OkHttp3Downloader(client);
            picassoBuilder.downloader(downloader);
            Picasso.setSingletonInstance(picassoBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Glide - wrap whole block
        try {
            i_2 registry = com.bumptech.glide.b_2.a(this).v.b();
            // Shares the Picasso client when the block above got as far as the assignment;
            // otherwise this call builds the fallback, so Glide still gets a client.
            B_2 client = getHttpClient();
            y_2 loaderFactory = new y_2(client);
            v_2 modelLoaders = registry.a;
            // swap in the network loader backed by the shared client
            synchronized (modelLoaders) {
                ArrayList replaced = modelLoaders.a.f(loaderFactory);
                int size = replaced.size();
                int i = 0;
                while (i < size) {
                    Object loader = replaced.get(i);
                    i++;
                    ((h1.s_2) loader).getClass();
                }
                modelLoaders.b.a.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the client under the class lock only when onCreate has not set it. It has the same
     * DNS, 15-second values and f flag as the Picasso client, but sets neither the cache nor b.
     */
    public static synchronized B_2 getHttpClient() {
        if (httpClient == null) {

            A_2 builder = new A_2();
            builder.m = AppDns.INSTANCE;
            // timeouts below are in seconds
            TimeUnit timeoutUnit = TimeUnit.SECONDS;
            builder.a(15L);
            builder.b(15L);
            builder.f = true;
            httpClient = new B_2(builder);
        }
        return httpClient;
    }


    public static B_2 httpClient;


}
