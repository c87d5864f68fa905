/*
 * Holds the row binding used by MovieFileAdapter and its listeners; the binding root becomes the
 * holder's itemView.
 */
package app.episode;

import app.databinding.EpisodeItemBinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class MovieItemHolder extends RecyclerView.ViewHolder {
    public final EpisodeItemBinding binding;

    public MovieItemHolder(EpisodeItemBinding binding) {
        super(binding.root);


        this.binding = binding;
    }
}
