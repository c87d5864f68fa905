/*
 * Looks up the views of one exchange plan row once, when the holder is created, so binding only
 * sets text and listeners.
 */
package app.episode;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradelin.R;

public final class PlanHolder extends RecyclerView.ViewHolder {
    public final View card;
    public final TextView days;
    public final TextView name;
    public final TextView points;

    public PlanHolder(View view) {
        super(view);

        // Each lookup is checked non-null right away, so a layout missing any of these ids fails
        // here with an exception naming the id, not later during binding.
        View findViewById = view.findViewById(R.id.card_plan);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.card_plan)");
        this.card = findViewById;
        View findViewById2 = view.findViewById(R.id.tv_plan_name);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tv_plan_name)");
        // The casts also require these ids to be TextViews in the layout, otherwise construction
        // throws ClassCastException.
        this.name = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tv_plan_days);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.tv_plan_days)");
        this.days = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.tv_plan_points);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.tv_plan_points)");
        this.points = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.btn_exchange);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.btn_exchange)");
        TextView btnExchange = (TextView) findViewById5;
    }
}
