/*
 * Implements a one-argument function whose invoke picks a behaviour by kind and casts owner to the
 * type that branch expects. Kind 0 sets a flag on a k_2 owner after an IOException, kind 1 handles
 * a plan chosen in a PlansFragment, and kind 2 renders one element of a collection. Kind 3
 * finishes work for a C_2 owner, kind 4 forwards an int to n6.e_2.d, and every other kind passes
 * the owner string and a k6.c_2 range to n6.g.h0. The argument and owner must have the types the
 * chosen branch casts them to, or invoke throws ClassCastException.
 */
package B6;

import Z.C_2;

import app.details.ActionClickListener;
import app.details.DialogDismissListener;
import app.diagnostic.QrCodeDialog2;
import app.ui.PlansFragment;

import com.dradelin.response.ExchangePlan;
import com.dradelin.utility.ApiServerLoad;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;

import z6.u_2;

// Single-argument callback whose behaviour is chosen by kind.
public final class ExchangeDialogCallback extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke; it is fixed at construction.
     */
    public final int kind;
    /**
     * Context for the chosen branch; its runtime type must match the cast in that branch.
     */
    public final java.lang.Object owner;

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        int i = this.kind;
        switch (i) {
            case 0:
                // The exception is only null-checked and not kept; the branch then sets D on the
                // k_2 owner.
                Intrinsics.checkNotNullParameter((IOException) obj, "it");
                // Reads the static field, which initializes its class.
                u_2 ignored = A6.j_2.a;
                ((k_2) this.owner).D = true;
                return Unit.INSTANCE;
            case 1:
                ExchangePlan exchangePlan = (ExchangePlan) obj;
                Intrinsics.checkNotNullParameter(exchangePlan, "selectedPlan");
                PlansFragment plansFragment = (PlansFragment) this.owner;
                String planDay = "30";
                String planName = "VIP";
                // apiServerLoad is a late-initialized property, so reading it before it is
                // assigned raises UninitializedPropertyAccessException; the throw null that
                // follows only tells the compiler the branch ends.
                ApiServerLoad apiServerLoad = plansFragment.apiServerLoad;
                if (apiServerLoad == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("apiServerLoad");
                    throw null;
                } else if (apiServerLoad.getLoginStatus()) {
                    long exchangePoint = (long) exchangePlan.getExchangePoint();
                    long points = plansFragment.userPoints;
                    // For a cost of 500 and userPoints of 320, missing is 180 and the
                    // insufficient-points dialog is shown.
                    if (points < exchangePoint) {
                        long missing = exchangePoint - points;
                        String title = plansFragment.m(2131951984);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.point_insufficient_title)");
                        // The message takes five arguments in order: plan name with VIP as
                        // fallback, duration with 30 as fallback, plan cost, current points and
                        // the shortfall.
                        Object[] objArr = new Object[5];
                        String name = exchangePlan.getName();
                        if (name != null) {
                            planName = name;
                        }
                        objArr[0] = planName;
                        String day = exchangePlan.getDay();
                        if (day != null) {
                            planDay = day;
                        }
                        objArr[1] = planDay;
                        objArr[2] = Long.valueOf(exchangePoint);
                        objArr[3] = Long.valueOf(plansFragment.userPoints);
                        objArr[4] = Long.valueOf(missing);
                        Context context = plansFragment.L();
                        String string = context.getString(2131951983, objArr);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(\n             …eedMore\n                )");
                        plansFragment.showStatusDialog(title, string, false);
                    } else {
                        Context context = plansFragment.i();
                        if (context != null) {
                            // With enough points the confirmation dialog is built only if the
                            // fragment still has a context; when i returns null, nothing is shown.
                            Dialog dialog = new Dialog(context);
                            // Feature 1 is Window.FEATURE_NO_TITLE; together with the
                            // ColorDrawable(0) background, which is fully transparent, and the -2
                            // (WRAP_CONTENT) layout, the window shows only its content view at its
                            // natural size.
                            dialog.requestWindowFeature(1);
                            dialog.setContentView(2131624008);
                            Window window = dialog.getWindow();
                            if (window != null) {
                                window.setBackgroundDrawable(new ColorDrawable(0));
                            }
                            Window window2 = dialog.getWindow();
                            if (window2 != null) {
                                window2.setLayout(-2, -2);
                            }
                            TextView textView = (TextView) dialog.findViewById(2131428344);
                            TextView textView2 = (TextView) dialog.findViewById(2131428345);
                            TextView textView3 = (TextView) dialog.findViewById(2131428348);
                            Button button = (Button) dialog.findViewById(2131427484);
                            Button button2 = (Button) dialog.findViewById(2131427483);
                            // The same name and duration fallbacks apply here; planName and
                            // planDay still hold their defaults because the shortfall branch did
                            // not run.
                            Object[] objArr2 = new Object[2];
                            String name2 = exchangePlan.getName();
                            if (name2 != null) {
                                planName = name2;
                            }
                            objArr2[0] = planName;
                            String day2 = exchangePlan.getDay();
                            if (day2 != null) {
                                planDay = day2;
                            }
                            objArr2[1] = planDay;
                            Context appContext = plansFragment.L();
                            textView.setText(appContext.getString(2131951986, objArr2));
                            textView2.setText(exchangePlan.getExchangePoint() + " Points");
                            textView3.setText(plansFragment.userPoints + " Points");
                            // The first button gets the dialog, fragment and plan, while the
                            // second gets only the dialog.
                            button.setOnClickListener(new ActionClickListener(dialog, plansFragment, exchangePlan));
                            button2.setOnClickListener(new DialogDismissListener(dialog, 6));
                            dialog.show();
                            // Focus is requested after show, so keyboard or remote input starts on
                            // the first button.
                            button.requestFocus();
                        }
                    }
                } else {
                    new QrCodeDialog2(plansFragment.K(), 0).show();
                }
                return Unit.INSTANCE;
            case 2:
                // The identity check lets a collection that holds itself print a marker instead of
                // turning itself into a string again through String.valueOf.
                if (obj == ((U5.a_2) this.owner)) {
                    return "(this Collection)";
                }
                return String.valueOf(obj);
            case 3:
                Throwable error = (Throwable) obj;
                // A non-null error is wrapped in Z.h_2 and handed to the owner's y before cleanup;
                // a null error skips this call.
                if (error != null) {
                    ((C_2) this.owner).y.c(new Z.h_2(error));
                }
                // The owner's entry in the shared map C_2.B, keyed by the absolute path of c(), is
                // removed whether or not an error occurred, under the C_2.C lock so this removal
                // is serialized with other code holding that lock.
                Object lock = C_2.C;
                C_2 store = (C_2) this.owner;
                synchronized (lock) {
                    C_2.B.remove(store.c().getAbsolutePath());
                }
                return Unit.INSTANCE;
            case 4:
                // Any Number is accepted and truncated to int, so a Double of 3.7 becomes 3.
                int intValue = ((Number) obj).intValue();
                return ((n6.e_2) this.owner).d(intValue);
            default:
                k6.c_2 range = (k6.c_2) obj;
                Intrinsics.checkNotNullParameter(range, "it");
                return n6.g.h0((String) this.owner, range);
        }
    }

    public ExchangeDialogCallback(Object owner, int kind) {
        // Arity 1 marks this Lambda as a one-argument function.
        super(1);
        this.kind = kind;
        this.owner = owner;
    }
}
