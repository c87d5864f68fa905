/*
 * Inflates the grid layout through FragmentHomeBinding and rewraps the result under this type by
 * copying the fields the base inflate set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * The grid-screen binding (layout fragment_grid) under the name the category-items and
 * channel-group screens use; see FragmentHomeBinding.
 */
public final class EpisodeItemBinding extends FragmentHomeBinding {
    private EpisodeItemBinding(FragmentHomeBinding b) {
        super(b);
    }

    public static EpisodeItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new EpisodeItemBinding(FragmentHomeBinding.inflate(inflater, parent));
    }
}
