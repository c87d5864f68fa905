/*
 * Turns the chosen server button into playback. It dismisses the picker dialog first, then picks
 * the server's URL and type. Each one falls back separately to the episode's own value. Both go to
 * the owning adapter's playEpisode with the stored position. The two switch branches do the same
 * steps and differ only in the adapter type they cast to.
 */
package app.episode;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.view.View;

import com.dradelin.response.MovieFileRp;
import com.dradelin.response.SeasonsRp;

/**
 * Handles a tap on one server button in the picker. kind 0 expects an EpisodeAdapter owner and any
 * other value an PlayerEpisodeAdapter; a mismatch fails the cast.
 */
public final class ServerSelectListener implements View.OnClickListener {
    public final int kind;

    /**
     * The picker dialog this button belongs to. It is dismissed on every click.
     */
    public final Dialog d;
    public final androidx.recyclerview.widget.RecyclerView.Adapter owner;
    public final SeasonsRp.Dradelin.Season.Episode episode;
    /**
     * The episode's row position, passed unchanged to playEpisode.
     */
    public final int playIndex;
    /**
     * The chosen video source. Its file URL and file type are read at click time.
     */
    public final MovieFileRp.Dradelin.Video serverLabel;

    public ServerSelectListener(
            Dialog d,
            androidx.recyclerview.widget.RecyclerView.Adapter owner,
            SeasonsRp.Dradelin.Season.Episode episode,
            int playIndex,
            MovieFileRp.Dradelin.Video serverLabel,
            int kind
    ) {
        this.kind = kind;
        this.d = d;
        this.owner = owner;
        this.episode = episode;
        this.playIndex = playIndex;
        this.serverLabel = serverLabel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {


            case 0:
                Dialog d = this.d;
                EpisodeAdapter episodeAdapter = (EpisodeAdapter) this.owner;
                SeasonsRp.Dradelin.Season.Episode episode = this.episode;

                MovieFileRp.Dradelin.Video server = this.serverLabel;

                // Each check throws NullPointerException naming the field before the dialog is
                // touched or playback starts.
                Intrinsics.checkNotNullParameter(d, "$dialog");
                Intrinsics.checkNotNullParameter(episodeAdapter, "this$0");
                Intrinsics.checkNotNullParameter(episode, "$singleItem");
                Intrinsics.checkNotNullParameter(server, "$server");

                // Dismissing comes first, so the picker is already closed by the time playEpisode
                // runs, even if that call throws.
                d.dismiss();

                String serverUrl = server.getFile_url();

                // Example: a server with a URL but no type plays that URL with the episode's type.
                // If both of its values are null, both come from the episode, and null is passed
                // on when the episode lacks them too.
                String fileUrl = serverUrl != null ? serverUrl : episode.getFile_url();

                String serverType = server.getFile_type();

                String fileType = serverType != null ? serverType : episode.getFile_type();

                episodeAdapter.playEpisode(episode, playIndex, fileUrl, fileType);
                return;

            default:
                Dialog dialog = this.d;
                PlayerEpisodeAdapter episodeAdapter2 = (PlayerEpisodeAdapter) this.owner;

                SeasonsRp.Dradelin.Season.Episode episode2 = this.episode;
                MovieFileRp.Dradelin.Video serverLabel = this.serverLabel;

                SeasonsRp.Dradelin.Season.Episode singleItem2 = episode2;

                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(episodeAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(episode2, "$singleItem");
                Intrinsics.checkNotNullParameter(serverLabel, "$server");

                // Same order as case 0: close the picker, then resolve the URL and type with the
                // episode fallback and play.
                dialog.dismiss();

                String serverUrl2 = serverLabel.getFile_url();

                String fileUrl2 = serverUrl2 != null ? serverUrl2 : episode2.getFile_url();

                String serverType2 = serverLabel.getFile_type();

                String fileType2 = serverType2 != null ? serverType2 : singleItem2.getFile_type();

                episodeAdapter2.playEpisode(singleItem2, playIndex, fileUrl2, fileType2);
        }
    }
}
