/*
 * Keeps the inflated row binding so binding code can reach the label directly; the binding's root
 * becomes itemView.
 */
package app.episode;

import app.databinding.EpisodeItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class LiveChannelViewHolder extends RecyclerView.ViewHolder {

    public final EpisodeItemBinding binding;

    public LiveChannelViewHolder(EpisodeItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
