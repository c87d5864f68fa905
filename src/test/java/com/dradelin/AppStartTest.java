/*
 * Holds the shared setup other test classes use plus one end-to-end start test. startStandIn and
 * startOnSeed launch an ApiStandIn server and write its addresses into system properties the app
 * reads for routes 1 to 3, the image base and Remote Config, so they must run before the
 * application starts. settleReplies and waitFor let OkHttp replies arrive and the main looper run
 * them, and waitForStarted picks up the next activity intent. launcherToMainScreen builds the
 * splash, clicks route 1 in its route dialog, builds the started MainActivity and prints its
 * visible texts and focus before drawing it to a PNG.
 */
package com.dradelin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.diagnostic.ServerRouteDialog;
import com.dradelin.activity.MainActivity;
import com.dradelin.activity.SplashActivity;
import com.dradelin.utility.ApiServerLoad;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.api.ApiStandIn;

/**
 * The app's start, as the README's start command runs it: the API stand-in, then the launcher
 * activity through the splash's server-route dialog to the main screen, whose visible texts and
 * focused item are printed and whose picture goes to target/main-screen.png. The README's command
 * runs it in Robolectric's native graphics mode (-Drobolectric.graphicsMode=NATIVE), so the picture
 * shows the drawn screen; the suite runs in the default mode (one sandbox for all tests, as the
 * stand-in native library loads into one class loader only), where the picture stays blank.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class AppStartTest {
    /**
     * A server per test in this class, stopped in stopStandIn once replies have settled.
     */
    private ApiStandIn server;

    @Before
    public void setUp() {
        server = startStandIn();
    }

    /** Starts the API stand-in and points the app's settings (routes, images, Remote Config) at it. */
    public static ApiStandIn startStandIn() {
        // Port 0 lets the server take any free port.
        return serve(ApiStandIn.start(0));
    }

    /** Starts the API stand-in on a copy of stubs/server/seed.json that edit changes, and points the app at it. */
    public static ApiStandIn startOnSeed(Consumer<JsonObject> edit) throws IOException {
        // Resolved against the working directory, so these tests must run from the project root.
        Path seedDir = Paths.get("stubs", "server").toAbsolutePath();
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(seedDir.resolve("seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(seed);
        // The edited seed goes into a new temp directory; images are linked rather than copied,
        // which needs a file system that allows symbolic links.
        Path dir = Files.createTempDirectory("seed");
        Files.write(dir.resolve("seed.json"), seed.toString().getBytes(StandardCharsets.UTF_8));
        Files.createSymbolicLink(dir.resolve("images"), seedDir.resolve("images"));
        // The property is read only while the server starts and is cleared in finally, so a later
        // start, even after a failure, uses the default data.
        System.setProperty("standin.server.dir", dir.toString());
        try {
            return serve(ApiStandIn.start(0));
        } finally {
            System.clearProperty("standin.server.dir");
        }
    }

    private static ApiStandIn serve(ApiStandIn server) {
        // All three routes get the same base URL so any route choice reaches this server.
        for (int i = 1; i <= 3; i++) System.setProperty("thuta.route." + i, server.baseUrl());
        System.setProperty("thuta.image.base", server.imageBase());
        System.setProperty("thuta.config.url", "http://127.0.0.1:" + server.port() + "/remote-config");
        return server;
    }

    @After
    public void stopStandIn() throws InterruptedException {
        settleReplies();
        server.stop();
    }

    /**
     * Lets the API calls still under way land and the main looper run their replies before a test
     * ends: a reply posted after the test would run in the next test's start, before it has an
     * application, and fail it.
     */
    public static void settleReplies() throws InterruptedException {
        // clientHolder's value is taken as the app's shared OkHttpClient, whose dispatcher counts
        // the calls still running.
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) app.net.ApiClientFactory.clientHolder.getValue()).dispatcher();
        // Stops after three rounds in a row with no running calls and an idle looper, or after 250
        // rounds (about 5 s of sleeps); one quiet round is not enough because a reply handled in
        // it can start another call. Example: busy, quiet, quiet, quiet ends after four rounds.
        for (int quiet = 0, round = 0; quiet < 3 && round < 250; round++) {
            quiet = calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            Thread.sleep(20);
            // idle() runs only what is due now without moving the clock, so delayed posts stay
            // pending.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets replies arrive and the main looper run them, until the condition holds (at most 150 rounds of 100 ms). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 150 rounds of 100 ms real sleep and 500 ms of looper time, about 15 s real; unlike
        // the test classes' own helpers it returns the result instead of asserting.
        for (int round = 0; round < 150; round++) {
            if (condition.getAsBoolean()) return true;
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return condition.getAsBoolean();
    }

    @Test
    public void launcherToMainScreen() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // ThutaApp's start: crash keys and both image clients.
        crashcore.CrashlyticsCore core = ((Y3.c_2) N3.g.d().c(Y3.c_2.class)).a;
        assertEquals("2.1.9", core.controller.metadata.customKeys.get("app_version"));
        assertNotNull(core.controller.metadata.customKeys.get("device_model"));
        assertNotNull(ThutaApp.httpClient);
        assertNotNull(com.squareup.picasso.Picasso.get());

        // The splash applies the remote config, then asks for the server route.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof ServerRouteDialog));
        ApiServerLoad load = new ApiServerLoad(splash);
        // The splash stores the routes it got from Remote Config, so route 2's link and route 3's
        // image base both equal the addresses serve put in place.
        assertEquals(server.baseUrl(), load.getRouteLink(2));
        assertEquals(server.imageBase(), load.getRouteImg(3));
        Dialog routes = ShadowDialog.getLatestDialog();
        routes.findViewById(R.id.route_1_container).performClick();
        // Clicking route 1 makes the splash start the next activity; Robolectric records the
        // intent instead of launching it, so the test builds MainActivity from it.
        Intent next = waitForStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // web_url in the prefs is what marks MainActivity's first load as finished before the
        // screen is read.
        assertTrue(waitFor(() -> main.apiServer.prefs.contains("web_url")));
        assertEquals(MainActivity.TAB_HOME, main.currentTab);
        assertEquals("Guest User", main.binding.mainLayout.myAccountName.getText().toString());

        View root = main.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        View focused = root.findFocus();
        System.out.println("MAIN SCREEN texts:" + texts);
        System.out.println("MAIN SCREEN focused: " + (focused instanceof TextView ? "\"" + ((TextView) focused).getText() + "\" " : "") + focused);
        File png = new File("target/main-screen.png");
        // Sized to the decor view's laid-out size, which with the w960dp-h540dp mdpi qualifiers (1
        // px per dp) is 960 × 540 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("MAIN SCREEN screenshot: " + png.getAbsolutePath());
    }

    /**
     * Robolectric gives each test its own files directory, while FileProvider keeps the roots it
     * read first in a static cache: a test that shares an update file clears it first.
     */
    public static void clearFileProviderCache() throws ReflectiveOperationException {
        // sCache is a private static map, so reflection opens it; clearing it while holding its
        // own monitor matches how FileProvider reads it.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        }
    }

    public static Intent waitForStarted() throws InterruptedException {
        // A one-element array lets the lambda keep the intent it polled; getNextStartedActivity
        // removes it from the queue, so it must be kept the first time it is seen.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }

    private static void collectTexts(View view, StringBuilder out) {
        // Only shown TextViews with non-blank text are collected, depth-first in child order, each
        // on its own indented line.
        if (view instanceof TextView && view.isShown() && !((TextView) view).getText().toString().trim().isEmpty()) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
