/*
 * A single Runnable that branches on kind and casts target to the type that kind expects; a target
 * of the wrong type fails with a ClassCastException when run. Retry kinds go back through the
 * failed callback to its fragment and call the same load method again, so a retry repeats the
 * original request. Focus kinds check for a null view first. Any kind not listed does nothing.
 */
package app.scanner;

import app.episode.MovieItemHolder;
import app.textinput.ClearTextEndIconDelegate;
import app.ui.CategoryFragment;
import app.ui.ChannelBrowseFragment;
import app.ui.HighlightsFragment;
import app.ui.HomeFragment;
import app.ui.SearchFragment;
import app.ui.LiveMatchesFragment;
import app.ui.MoviePageCallback;
import app.ui.FavoritesPageCallback;
import app.ui.MoviesCallback;
import app.ui.SeriesPageCallback;
import app.ui.SettingsFragment;
import app.ui.ToastAndIndexFunction;
import app.ui.multi.MultiTypeCallback;

import network.DetailHolder;
import network.NetworkCallbackHandler;

/**
 * A deferred action; kind picks what target is and what runs.
 * Retries, run by ServerPickerDialog after a failed first load (target is the failed callback):
 * 10 a channel group, 11 home rows, 12 categories, 13 favourites, 15 highlights, 16 live TV channels, 17 live matches, 18 movies,
 * 19 recently updated series, 22 series.
 * Focus: 9 the player's current file row, 20 the search field, 23 the first settings row.
 * Others: 3 shows the clear-text icon once the text box is laid out, 21 ends the search loading
 * state after a failed search, 29 reports that no route answered the automatic route check.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Arguments come as target then kind, the reverse of the field order.
     */
    public DelayedAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                ((ClearTextEndIconDelegate) target).animateVisibility(true);
                return;
            case 9:
                ((MovieItemHolder) target).itemView.requestFocus();
                return;
            case 10: {
                com.google.android.gms.internal.measurement.H1_2 reply = (com.google.android.gms.internal.measurement.H1_2) target;
                ((com.dradelin.fragment.HighlightsFragment2) reply.u).loadHighlights((String) reply.v);
                return;
            }
            case 11:
                ((HomeFragment) ((DetailHolder) target).target).loadHome();
                return;
            case 12:
                ((CategoryFragment) ((MultiTypeCallback) target).target).loadCategories();
                return;
            case 13:
                ((FavoritesPageCallback) target).fragment.requestMovies();
                return;
            case 15:
                ((HighlightsFragment) ((NetworkCallbackHandler) target).target).loadHighlights();
                return;
            case 16:
                ((ChannelBrowseFragment) ((MultiTypeCallback) target).target).loadChannels();
                return;
            case 17:
                ((LiveMatchesFragment) ((NetworkCallbackHandler) target).target).loadLiveMatches();
                return;
            case 18:
                ((MoviesCallback) target).fragment.loadMovies();
                return;
            case 19:
                ((MoviePageCallback) target).fragment.loadMovies();
                return;
            case 20: {
                SearchFragment fragment = (SearchFragment) target;
                // A null input field just skips the focus request.
                if (fragment.searchInput != null) {
                    fragment.searchInput.requestFocus();
                }
                return;
            }
            case 21:
                ((SearchFragment) ((MultiTypeCallback) target).target).setLoading(false);
                return;
            case 22:
                ((SeriesPageCallback) target).fragment.loadSeries();
                return;
            case 23: {
                SettingsFragment fragment = (SettingsFragment) target;
                // A missing binding skips the focus request instead of dereferencing null.
                if (fragment.binding != null) {
                    fragment.binding.firstOptionLayout.requestFocus();
                }
                return;
            }
            // Reports failure as FALSE with index 0 through the same function type that
            // ServerLoadTask receives when a route does answer.
            case 29:
                ((ToastAndIndexFunction) target).invoke(Boolean.FALSE, 0);
                return;
            default:
                return;
        }
    }
}
