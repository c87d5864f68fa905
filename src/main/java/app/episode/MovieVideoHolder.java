/*
 * Holds the row binding for VideoListAdapter rows; the binding root becomes itemView, so both
 * refer to one view.
 */
package app.episode;

import app.databinding.EpisodeItemBinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class MovieVideoHolder extends RecyclerView.ViewHolder {
    public final EpisodeItemBinding binding;

    public MovieVideoHolder(EpisodeItemBinding binding) {
        super(binding.root);


        this.binding = binding;
    }
}
