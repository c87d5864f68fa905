/*
 * Coroutine body that writes a finished ping result into the dialog's ping-speed label. It
 * receives the success flag and the latency as shared Ref holders, together with the dialog. When
 * it runs, it turns them into a tiered label and colour, or into a failure message. Because it
 * sets TextView text and colour directly, it has to run on the UI thread.
 */
package app.diagnostic;

import android.graphics.Color;
import android.widget.TextView;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import app.util.JsonUtils;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.LongRef;
import kotlin.Unit;
import suspension.SuspendLambda;

public final class PingSpeedUpdate extends SuspendLambda implements Function2 {
    public final NetworkDiagnosticDialog dialog;
    /**
     * Shared mutable holders, so the value read is whatever the caller stored before this body
     * runs.
     */
    public final BooleanRef state;
    public final LongRef pingResult;

    public PingSpeedUpdate(BooleanRef booleanRef, LongRef longRef, NetworkDiagnosticDialog networkDiagnosticDialog, Continuation continuation) {
        super(2, continuation);
        this.state = booleanRef;
        this.pingResult = longRef;
        this.dialog = networkDiagnosticDialog;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new PingSpeedUpdate(this.state, this.pingResult, this.dialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // invoke makes a fresh copy through create and runs its body once, returning Unit whatever
        // invokeSuspend returns.
        PingSpeedUpdate pingSpeedUpdate = (PingSpeedUpdate) create((Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        pingSpeedUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A result only counts as success when the flag is true and the latency is non-negative; a
        // true flag with -1 still shows the failure label.
        if (this.state.element && this.pingResult.element >= 0) {
            // Text tiers: under 100 ms takes the first prefix, 100 to 249 the second and 250 or
            // more the third. Each label is built by appendAndBuild from the prefix, the latency
            // and " ms)", so 180 ms takes the middle prefix.
            String label = this.pingResult.element < 100 ? JsonUtils.appendAndBuild(new StringBuilder("\u26a1\ufe0f \u1021\u101c\u103d\u1014\u103a\u1019\u103c\u1014\u103a\u1006\u1014\u103a ("), this.pingResult.element, " ms)") : this.pingResult.element < 250 ? JsonUtils.appendAndBuild(new StringBuilder("\ud83d\udfe2 \u1000\u1031\u102c\u1004\u103a\u1038\u1019\u103d\u1014\u103a ("), this.pingResult.element, " ms)") : JsonUtils.appendAndBuild(new StringBuilder("\ud83d\udfe1 \u1021\u101e\u1004\u1037\u103a\u1021\u1010\u1004\u1037\u103a ("), this.pingResult.element, " ms)");
            TextView textView = this.dialog.tvPingSpeed;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvPingSpeed");
                throw null;
            }
            textView.setText(label);
            TextView textView2 = this.dialog.tvPingSpeed;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvPingSpeed");
                throw null;
            }
            // The colour splits only at 250, green below and amber from there up, so 80 ms and 180
            // ms are both green and 300 ms is amber.
            textView2.setTextColor(Color.parseColor(this.pingResult.element < 250 ? "#4ADE80" : "#FBBF24"));
        } else {
            TextView textView3 = this.dialog.tvPingSpeed;
            if (textView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvPingSpeed");
                throw null;
            }
            textView3.setText("\ud83d\udd34 \u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u104d \u1019\u101b\u1015\u102b (Failed)");
            TextView textView4 = this.dialog.tvPingSpeed;
            if (textView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvPingSpeed");
                throw null;
            }
            // Failure covers both a false flag and a negative latency, and is shown in red.
            textView4.setTextColor(Color.parseColor("#FF5252"));
        }
        return Unit.INSTANCE;
    }
}
