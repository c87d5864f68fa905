package A0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter for androidx.recyclerview.widget.RecyclerView.Adapter: a = getItemCount,
 * g = onCreateViewHolder, e = onBindViewHolder.
 */
public abstract class J extends RecyclerView.Adapter<k0_2> {
    public abstract int a();

    public abstract k0_2 g(ViewGroup parent, int viewType);

    public abstract void e(k0_2 holder, int position);

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final k0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return g(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(k0_2 holder, int position) {
        e(holder, position);
    }
}
