/*
 * Runs one of eleven deferred actions chosen by kind, with source, value and extra carrying that
 * action's arguments as plain Objects that are cast to the types the chosen case expects. Callers
 * build an instance with the constructor order source, value, extra, kind and post it to run
 * later. The kinds cover retrying a category load, opening a downloaded package file for install,
 * rebuilding a player period queue, forwarding session errors, delivering HTTP call results,
 * logging personalization assignments, setting a crash custom key, starting emoji font loading and
 * forwarding load data. A kind whose arguments have other types fails with ClassCastException at
 * run time.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import androidx.core.content.FileProvider;

import com.google.android.gms.internal.measurement.H1_2;
import com.dradelin.fragment.SplashFragment;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

import app.analytics.EventCollector;
import app.callbacks.ApiCallback;
import app.collect.ItemList;
import app.collect.ItemListBuilder;
import app.collect.ItemSequence;
import app.common.EmojiConfig;
import app.connector.DefaultEventLogger;
import app.connector.EventLogger;
import app.crash.CrashController;
import app.crash.CrashReporter;
import app.emoji.EmojiLoadCallback;
import app.emoji.EmojiLoader;
import app.emoji.FontMetadataLoader;
import app.emoji.MetadataLoader;
import app.events.EventHolder;
import retrofit2.Response;
import app.http.DelegatingCall;
import retrofit2.Callback;
import app.inject.InstanceProvider;
import app.media.LoadData;
import app.media.MediaEventListener;
import app.media.PeriodId;
import app.personalization.Personalization;
import app.player.PeriodInfo;
import app.player.PlayerListener;
import app.player.PlayerState;
import app.remoteconfig.ConfigContainer;
import app.rollouts.RolloutsParser;
import app.session.SessionEventDispatcher;
import app.session.SessionEventListener;
import app.tracking.CardBinding;

/**
 * Every field is final, so running the same instance again repeats its action with the same
 * arguments.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 10 each have their own branch and every other value
     * takes the default branch.
     */
    public final int kind;
    public final Object extra;
    public final Object source;
    public final Object value;

    /**
     * The parameter order differs from the field order: the third argument is stored as extra and
     * the kind comes last.
     */
    public ActionRunnable(Object source, Object value, Object extra, int kind) {
        this.kind = kind;
        this.source = source;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Used by kind 10. Resolves an emoji config from the loader's context, hands the executor to
     * the config's metadata loader and starts the load; a null config throws inside the try, so it
     * reaches the same catch as any load failure.
     */
    private void initEmojiCompat() {
        EmojiLoader loader = (EmojiLoader) this.source;
        com.bumptech.glide.d_2 callback = (com.bumptech.glide.d_2) this.value;
        ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.extra;
        loader.getClass();
        try {
            EmojiConfig config = com.bumptech.glide.c_2.o(loader.context);
            if (config == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            FontMetadataLoader metadataLoader = (FontMetadataLoader) (MetadataLoader) config.metadataLoader;
            // The executor is assigned under the metadata loader's own lock so that code reading
            // it under that lock sees the new value.
            synchronized (metadataLoader.lock) {
                metadataLoader.executor = threadPoolExecutor;
            }
            ((MetadataLoader) config.metadataLoader).load(new EmojiLoadCallback(callback, threadPoolExecutor));
            // On success the executor stays running for the load that was just started.
            return;
        } catch (Throwable th) {
            // Failures are reported to the callback and the executor is shut down because no load
            // will use it; the Throwable is not rethrown.
            callback.s(th);
            threadPoolExecutor.shutdown();
        }
    }

    /**
     * Each case returns right after its action, so exactly one branch runs per call.
     */
    public final void run() {
        switch (this.kind) {
            // Re-issues the category request with the name and type that CategoryCallback stored
            // when its request failed.
            case 0:
                ((CategoryCallback) this.source).fragment.loadItems((String) this.value, (String) this.extra);
                return;
            case 1:
                Dialog dialog = (Dialog) this.value;
                File file = (File) this.extra;
                HomeFragment homeFragment = (HomeFragment) this.source;
                homeFragment.getClass();
                // Any exception from dismissing is swallowed, so a dialog that can no longer be
                // dismissed does not stop the install step.
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
                // With g() null nothing is launched and the file is left as it is.
                if (homeFragment.g() != null) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        Uri fromFile;
                        // On API 24 and above a FileProvider content URI is built with the package
                        // name as authority; getUriForFile throws when no provider is declared for
                        // that authority or the file lies outside its configured paths, and that
                        // lands in the catch below. Older releases use a plain file URI.
                        if (Build.VERSION.SDK_INT >= 24) {
                            fromFile = FileProvider.getUriForFile(homeFragment.g(), homeFragment.g().getPackageName(), file);
                            intent.addFlags(1);
                        } else {
                            fromFile = Uri.fromFile(file);
                        }
                        // The package archive MIME type is what lets the system route the file to
                        // its package installer.
                        intent.setDataAndType(fromFile, "application/vnd.android.package-archive");
                        intent.addFlags(268435456);
                        homeFragment.g().startActivity(intent);
                    } catch (Exception error) {
                        // Launch failures, including no activity able to handle the intent, are
                        // only logged.
                        android.util.Log.e("InstallError", "Installation failed: " + error.getMessage());
                    }
                }
                return;
            // Same steps as kind 1, for a SplashFragment source and with its own log tag.
            case 2:
                Dialog dialog2 = (Dialog) this.value;
                File file2 = (File) this.extra;
                SplashFragment splashFragment = (SplashFragment) this.source;
                splashFragment.getClass();
                try {
                    dialog2.dismiss();
                } catch (Exception ignored) {
                }
                if (splashFragment.g() != null) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        Uri fromFile;
                        if (Build.VERSION.SDK_INT >= 24) {
                            fromFile = FileProvider.getUriForFile(splashFragment.g(), splashFragment.g().getPackageName(), file2);
                            intent.addFlags(1);
                        } else {
                            fromFile = Uri.fromFile(file2);
                        }
                        intent.setDataAndType(fromFile, "application/vnd.android.package-archive");
                        intent.addFlags(268435456);
                        splashFragment.g().startActivity(intent);
                    } catch (Exception error) {
                        android.util.Log.e("SplashInstallError", "Installation failed: " + error.getMessage());
                    }
                }
                return;
            // Rebuilds the queue tracker from the built period list, with extra as the reading
            // period. Example: a list of periods P1 and P2 sets the queue to both, playing to P1
            // and reading to extra; an empty list replaces the queue but leaves the previous
            // playing and reading periods in place.
            case 3:
                PlayerListener listener = (PlayerListener) this.source;
                listener.getClass();
                ItemList periods = ((ItemListBuilder) this.value).build();
                EventCollector collector = listener.collector;
                PlayerState player = collector.player;
                player.getClass();
                CardBinding tracker = collector.queueTracker;
                tracker.getClass();
                tracker.queue = ItemSequence.copyOf(periods);
                if (!periods.isEmpty()) {
                    tracker.playingPeriod = (PeriodId) periods.get(0);
                    PeriodId readingPeriod = (PeriodId) this.extra;
                    // Dereferencing extra makes a null reading period fail with
                    // NullPointerException before it is stored.
                    readingPeriod.getClass();
                    tracker.readingPeriod = readingPeriod;
                }

                // The current period is looked up only when none is set yet, so an existing one
                // survives a queue rebuild.
                if (((PeriodId) tracker.currentPeriod) == null) {
                    tracker.currentPeriod = CardBinding.findCurrentPeriod(player, (ItemSequence) tracker.queue, (PeriodId) tracker.playingPeriod, (PeriodInfo) tracker.period);
                }

                // The timeline update runs for every rebuild, whether or not the list is empty.
                tracker.updateTimeline(player.getTimeline());
                return;
            case 4:
                EventCollector eventCollector = (EventCollector) ((EventHolder) ((H1_2) this.source).v).collector;
                // value must be a Pair whose first item is an Integer and whose second is a
                // PeriodId.
                Pair pair = (Pair) this.value;
                eventCollector.onSessionError((Integer) pair.first, (PeriodId) pair.second, (Exception) this.extra);
                return;
            case 5:
                DelegatingCall delegatingCall = (DelegatingCall) ((RolloutsParser) this.source).target;
                // A response that arrives after the delegate call was cancelled is dropped and
                // reported as an IOException with message Canceled instead.
                if (delegatingCall.delegate.isCanceled()) {
                    ((Callback) this.value).onFailure(delegatingCall, new IOException("Canceled"));
                } else {
                    ((Callback) this.value).onResponse(delegatingCall, (Response) this.extra);
                }
                return;
            case 6:
                // The failure Throwable in extra is passed on unchanged.
                DelegatingCall call = (DelegatingCall) ((RolloutsParser) this.source).target;
                ((Callback) this.value).onFailure(call, (Throwable) this.extra);
                return;
            // Forwards an error to the listener in value, with the window index and period id
            // taken from the dispatcher.
            case 7:
                ((SessionEventListener) this.value).onSessionError(((SessionEventDispatcher) this.source).windowIndex, ((SessionEventDispatcher) this.source).periodId, (Exception) this.extra);
                return;
            case 8:
                // Logs a personalization assignment at most once per arm key and choice. It
                // returns without logging when there is no logger, the metadata or config object
                // is empty, the arm key has no metadata entry, or that entry's choiceId is empty.
                Personalization personalization = (Personalization) this.source;
                String armKey = (String) this.value;
                ConfigContainer container = (ConfigContainer) this.extra;
                RolloutsParser rolloutsParser = personalization.parser;
                EventLogger logger = (EventLogger) ((InstanceProvider) rolloutsParser.provider).get();
                if (logger != null) {
                    if (container.personalizationMetadata.length() < 1) {
                        return;
                    }
                    JSONObject jSONObject = container.configs;
                    if (jSONObject.length() < 1) {
                        return;
                    }
                    JSONObject optJSONObject = container.personalizationMetadata.optJSONObject(armKey);
                    if (optJSONObject != null) {
                        String optString = optJSONObject.optString("choiceId");
                        if (!optString.isEmpty()) {
                            Map map = (Map) rolloutsParser.target;
                            // Compare and put happen under one lock on the map, so two runs with
                            // the same choice cannot both pass the check. Example: the first run
                            // for arm k with choice c1 stores c1 and logs; a later run with c1
                            // returns here; a run with c2 replaces it and logs again.
                            synchronized (map) {
                                if (optString.equals(((Map) rolloutsParser.target).get(armKey))) {
                                    return;
                                }
                                ((Map) rolloutsParser.target).put(armKey, optString);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("arm_key", armKey);
                            // arm_value comes from configs, not from the metadata entry; a missing
                            // key gives an empty string.
                            bundle.putString("arm_value", jSONObject.optString(armKey));
                            bundle.putString("personalization_id", optJSONObject.optString("personalizationId"));
                            // A missing armIndex is sent as -1.
                            bundle.putInt("arm_index", optJSONObject.optInt("armIndex", -1));
                            bundle.putString("group", optJSONObject.optString("group"));

                            DefaultEventLogger defaultLogger = (DefaultEventLogger) logger;
                            defaultLogger.logEvent("fp", "personalization_assignment", bundle);
                            // A second event carries only the choice id.
                            Bundle bundle_2 = new Bundle();
                            bundle_2.putString("_fpid", optString);
                            defaultLogger.logEvent("fp", "_fpc", bundle_2);
                            return;
                        }
                        return;
                    }
                }

                return;
            // Sets a crash custom key. An IllegalArgumentException from setKey is logged and
            // ignored unless the context is non-null and bit 2 of its application info flags is
            // set, in which case it is rethrown.
            case 9:
                String attributeKey = (String) this.value;
                String attributeValue = (String) this.extra;
                CrashReporter reporter = (CrashReporter) this.source;
                CrashController controller = reporter.controller;
                controller.getClass();
                try {
                    controller.metadata.customKeys.setKey(attributeKey, attributeValue);
                } catch (IllegalArgumentException e) {
                    Context context = controller.context;
                    if (context == null || (context.getApplicationInfo().flags & 2) == 0) {
                        android.util.Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", (Throwable) null);
                        return;
                    }
                    throw e;
                }
                return;
            case 10:
                initEmojiCompat();
                return;
            // Any kind outside 0 to 10 lands here and forwards load data with the index and period
            // id held by the ApiCallback source.
            default:
                ApiCallback apiCallback = (ApiCallback) this.source;
                ((MediaEventListener) this.value).onLoadData(apiCallback.index, (PeriodId) apiCallback.periodId, (LoadData) this.extra);
        }
    }
}
