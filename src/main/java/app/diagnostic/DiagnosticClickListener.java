/*
 * Handles the three buttons of a NetworkDiagnosticDialog, with the action code fixed at
 * construction choosing the behaviour. Retest reruns the dialog's ping test. Send report reads the
 * route label, the last latency and the success flag straight from the dialog, starts a
 * SendDiagnosticReport coroutine on the IO dispatcher, shows a success toast and closes the
 * dialog. Any other code only closes it. Because the dialog's fields are read directly, its
 * onCreate must have assigned them before a click arrives.
 */
package app.diagnostic;

import com.dradelin.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.util.JsonUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class DiagnosticClickListener implements View.OnClickListener {
    // 0 = retest, 1 = send report, anything else = close
    public final int action;
    public final NetworkDiagnosticDialog dialog;

    public DiagnosticClickListener(NetworkDiagnosticDialog networkDiagnosticDialog, int i) {
        this.action = i;
        this.dialog = networkDiagnosticDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                NetworkDiagnosticDialog networkDiagnosticDialog = this.dialog;
                Intrinsics.checkNotNullParameter(networkDiagnosticDialog, "this$0");
                networkDiagnosticDialog.startPingTest();
                return;
            case 1:
                NetworkDiagnosticDialog networkDiagnosticDialog2 = this.dialog;
                // tvActiveRoute is assigned in the dialog's onCreate; a click before that throws
                // an uninitialized-property exception instead of a plain null pointer error.
                TextView textView = networkDiagnosticDialog2.tvActiveRoute;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvActiveRoute");
                    throw null;
                }
                String activeRoute = textView.getText().toString();
                Context context = networkDiagnosticDialog2.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // The latency is clamped so the report never carries a negative value; a stored
                // -1, for example, is sent as 0.
                long latency = networkDiagnosticDialog2.latencyMs;
                if (latency < 0) {
                    latency = 0;
                }
                boolean success = networkDiagnosticDialog2.pingSuccess;
                Intrinsics.checkNotNullParameter(activeRoute, "activeRoute");
                // The report runs in a fresh IO scope and is not awaited, so the toast and dismiss
                // below happen at once, without knowing whether the upload succeeds.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendDiagnosticReport(context, activeRoute, latency, success, null));
                Context context2 = networkDiagnosticDialog2.getContext();
                Object systemService = context2.getSystemService("layout_inflater");
                Toast toast = JsonUtils.newToast(context2, 1);
                View inflate = ((LayoutInflater) systemService).inflate(R.layout.custom_toast, (ViewGroup) null);
                ((TextView) inflate.findViewById(R.id.toast_message)).setText("\u1005\u1000\u103a\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1005\u1005\u103a\u1006\u1031\u1038\u1001\u103b\u1000\u103a \u1015\u1031\u1038\u1015\u102d\u102f\u1037\u1015\u103c\u102e\u1038\u1015\u102b\u1015\u103c\u102e");
                ((ImageView) inflate.findViewById(R.id.toast_icon)).setImageResource(R.drawable.ic_success);
                ((CardView) inflate.findViewById(R.id.toast_card)).setCardBackgroundColor(context2.getResources().getColor(R.color.toast_success));
                toast.setView(inflate);
                toast.show();
                // Dismissing is safe here because the launched job already holds its own copies of
                // the route, latency and flag, plus the context reference.
                networkDiagnosticDialog2.dismiss();
                return;
            default:
                NetworkDiagnosticDialog networkDiagnosticDialog3 = this.dialog;
                Intrinsics.checkNotNullParameter(networkDiagnosticDialog3, "this$0");
                networkDiagnosticDialog3.dismiss();
                return;
        }
    }
}
