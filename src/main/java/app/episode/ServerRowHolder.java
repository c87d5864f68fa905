/*
 * Holds the view binding for one row, in the same way as EpisodeRowHolder, handing the binding's
 * root view to RecyclerView.
 */
package app.episode;


import app.databinding.EpisodeItemBinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ServerRowHolder extends RecyclerView.ViewHolder {
    public final EpisodeItemBinding binding;

    public ServerRowHolder(EpisodeItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
