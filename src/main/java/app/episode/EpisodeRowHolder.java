/*
 * Holds the view binding for one episode row, so the adapter can reach the row's child views after
 * the binding's root view is passed to RecyclerView.
 */
package app.episode;


import app.databinding.EpisodeItemBinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class EpisodeRowHolder extends RecyclerView.ViewHolder {
    public final EpisodeItemBinding binding;

    public EpisodeRowHolder(EpisodeItemBinding episodeItemBinding) {
        super(episodeItemBinding.root);
        this.binding = episodeItemBinding;
    }
}
