/*
 * Coroutine body that reports one network diagnostic run from a background thread. It looks up the
 * Crashlytics component and its core, resolves the device id, then submits tasks to the core's
 * report worker and sets custom keys for the device, route, latency, success flag and model. After
 * that it submits a task carrying an Exception that describes the test, sets the controller's send
 * signal and logs a network_diagnostic_test analytics event with the same values. Every failure is
 * printed and swallowed, so the launching click never sees an error.
 */
package app.diagnostic;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import app.scanner.ScanTask;
import app.ui.ActionRunnable;
import kotlin.ResultKt;
import com.google.android.gms.internal.measurement.MeasurementEvent;
import com.google.android.gms.internal.measurement.MeasurementService;
import com.google.firebase.analytics.FirebaseAnalytics;

import components.AppComponents;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import crashcore.CrashlyticsCore;
import crashreports.CrashlyticsComponent;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import suspension.SuspendLambda;
import app.tasks.Task;
import workers.ReportSink;

public final class SendDiagnosticReport extends SuspendLambda implements Function2 {
    public final Context context;
    public final long latencyMs;
    public final boolean success;
    public final String route;

    public SendDiagnosticReport(Context context, String str, long j, boolean z, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.route = str;
        this.latencyMs = j;
        this.success = z;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new SendDiagnosticReport(this.context, this.route, this.latencyMs, this.success, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        SendDiagnosticReport sendDiagnosticReport = (SendDiagnosticReport) create((Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        // Same invoke pattern as the other coroutine bodies: create a copy and run its body once.
        sendDiagnosticReport.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CrashlyticsComponent crashlyticsComponent;
        try {
            // If the lookup throws or yields null, the stack trace is printed and the coroutine
            // ends with nothing sent.
            crashlyticsComponent = (CrashlyticsComponent) AppComponents.getInstance().get(CrashlyticsComponent.class);
            if (crashlyticsComponent == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Unit.INSTANCE;
        }
        CrashlyticsCore crashlyticsCore = crashlyticsComponent.core;
        ReportSink reportSink = crashlyticsCore.reportSink;
        // Same device-id fallback as the dialog: "unknown_device" stays on a null result or a
        // swallowed exception.
        String deviceId = "unknown_device";
        try {
            String string = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
            if (string != null) {
                deviceId = string;
            }
        } catch (Exception unused) {
        }
        try {
            reportSink.worker.submit(new ScanTask(crashlyticsCore, 28, deviceId));
            crashlyticsComponent.setKey("device_id", deviceId);
            crashlyticsComponent.setKey("diagnostic_route", this.route);
            // Latency and success go as strings; 120 and true become "120" and "true".
            reportSink.worker.submit(new ActionRunnable(crashlyticsCore, "diagnostic_latency_ms", Long.toString(this.latencyMs), 9));
            reportSink.worker.submit(new ActionRunnable(crashlyticsCore, "diagnostic_success", Boolean.toString(this.success), 9));
            crashlyticsComponent.setKey("device_model", Build.MANUFACTURER + ' ' + Build.MODEL);
            // For route label "Server 2", latency 120 and success true, the message reads
            // "NetworkDiagnosticReport: Device [id] tested Server 2 (Latency: 120ms, Success:
            // true)".
            reportSink.worker.submit(new ScanTask(crashlyticsCore, 27, new Exception("NetworkDiagnosticReport: Device [" + deviceId + "] tested " + this.route + " (Latency: " + this.latencyMs + "ms, Success: " + this.success + ")")));
            crashlyticsCore.controller.sendSignal.trySet(Boolean.TRUE);
            Task task = crashlyticsCore.controller.sentSignal.task;
            // The analytics bundle repeats the crash keys under the names device_id, active_route,
            // latency_ms and is_success.
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this.context);
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance(context)");
            Bundle bundle = new Bundle();
            bundle.putString("device_id", deviceId);
            bundle.putString("active_route", this.route);
            bundle.putLong("latency_ms", this.latencyMs);
            bundle.putBoolean("is_success", this.success);
            MeasurementService measurementService = instance.measurementService;
            measurementService.getClass();
            measurementService.enqueue(new MeasurementEvent(measurementService, null, "network_diagnostic_test", bundle, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
