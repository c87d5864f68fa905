/*
 * Handles D-pad and Enter keys for several screens through one listener, casting owner according
 * to kind. Most branches return false, so the framework still runs its normal handling, such as
 * moving focus. The only event consumed is the key-down of DPAD_DOWN in the RecentFragment branch.
 * A kind that does not match owner's real type throws ClassCastException at the cast.
 */
package app.episode;

import app.ui.RecentFragment;
import app.ui.WebFragment;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * One key listener for several owners, with kind picking the cast: 1 VideoListAdapter, 2
 * WebFragment, 3 RecentFragment, anything else PlayerEpisodeAdapter.
 */
public final class KeyNavListener implements View.OnKeyListener {
    /**
     * Typed as Object because its real class depends on kind. It is cast afresh on every key
     * event.
     */
    public final Object owner;


    /**
     * Chooses both the cast applied to owner and the key handling below.
     */
    public final int kind;

    public KeyNavListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (this.kind) {

            case 2:
                WebFragment webFragment = (WebFragment) this.owner;

                // The center key acts only on key-down. The key-up of the same press falls through
                // to return false without injecting a second click.
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER){
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // A javascript: URL runs the script inside the loaded page, clicking
                        // whatever element sits at viewport point (10, 10). Returning false still
                        // lets the WebView and its parents see the key.
                        webFragment.webView.loadUrl("javascript:document.elementFromPoint(10, 10).click();");
                        return false;
                    }
                }
                // Enter gets the same injected click as the center key, also on key-down only, so
                // one press clicks once.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        webFragment.webView.loadUrl("javascript:document.elementFromPoint(10, 10).click();");
                    }
                }
                return false;

            case 3:
                RecentFragment recentFragment = (RecentFragment) this.owner;
                Intrinsics.checkNotNullParameter(recentFragment, "this$0");

                // Consumes only the key-down of DPAD_DOWN and moves focus to gridView when it
                // exists, so the default focus search does not pick some other view. The matching
                // key-up and all other keys return false.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    View view2 = recentFragment.gridView;
                    if (view2 != null) {
                        view2.requestFocus();
                    }
                    // Returns true even when gridView is null, so the down press is swallowed and
                    // focus stays where it is.
                    return true;
                }
                return false;


            case 1:
                VideoListAdapter videoListAdapter = (VideoListAdapter) this.owner;
                Intrinsics.checkNotNullParameter(videoListAdapter, "this$0");
                View mainCOntainer = videoListAdapter.container;
                // There is no action check, so both the down and up events of a key change the
                // container. UP makes it focusable, and LEFT and RIGHT make it not focusable. The
                // event is never consumed, so focus still moves normally.
                if(keyCode == KeyEvent.KEYCODE_DPAD_UP){
                    mainCOntainer.setFocusable(true);
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
                    mainCOntainer.setFocusable(false);
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
                    mainCOntainer.setFocusable(false);
                }
                return false;

            default:
                // Only the null check runs here. Every key is left to default handling.
                PlayerEpisodeAdapter episodeAdapter = (PlayerEpisodeAdapter) this.owner;
                Intrinsics.checkNotNullParameter(episodeAdapter, "this$0");
                return false;


        }
    }
}
