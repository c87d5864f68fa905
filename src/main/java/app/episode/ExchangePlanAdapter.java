/*
 * Shows a list of exchange plans, each as a card with a name, day count and point cost. Binding
 * fills the PlanHolder text views with fallbacks for missing values and wires the card's focus
 * listener and a ClickDispatcher carrying the plan, so a click is routed together with its plan.
 */
package app.episode;

import app.details.FocusChangeListener;
import B6.ExchangeDialogCallback;
import app.listener.ClickDispatcher;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dradelin.R;
import com.dradelin.response.ExchangePlan;

import java.util.ArrayList;

public final class ExchangePlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list; every element must be an ExchangePlan, since onBindViewHolder casts each one.
     */
    public final ArrayList plans;
    public final ExchangeDialogCallback callback;

    public ExchangePlanAdapter(Context context, ArrayList plans, ExchangeDialogCallback callback) {
        this.plans = plans;
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        return this.plans.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        PlanHolder planHolder = (PlanHolder) holder;
        ExchangePlan exchangePlan = (ExchangePlan) this.plans.get(pos);

        String name = exchangePlan.getName();
        if(name == null) {
            name = "VIP";
        }
        planHolder.name.setText(name);

        // A missing day count shows as "30 Days Access"; a present value is shown as given, e.g.
        // "7" becomes "7 Days Access".
        String day = exchangePlan.getDay();
        if(day == null) {
            day = "30";
        }
        planHolder.days.setText(day + " Days Access");
        planHolder.points.setText(exchangePlan.getExchangePoint() + " Points");

        View root = planHolder.card;
        root.setOnFocusChangeListener(new FocusChangeListener(7));
        // The listeners go on card rather than the holder's root, so the card view is the click
        // and focus target.
        root.setOnClickListener(new ClickDispatcher(this, 4, exchangePlan));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // exchange plan item layout
        android.view.View inflate = layoutInflater.inflate(R.layout.item_exchange_plan, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new PlanHolder(inflate);
    }
}
