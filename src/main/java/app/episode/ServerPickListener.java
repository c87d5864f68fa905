/*
 * Handles a click on an episode. If the episode offers two or more video sources, it shows a
 * dialog with one button per server. Otherwise it starts playback at once, using the first
 * source's URL and type or the episode's own. The two branches of onClick do the same work for two
 * adapters: a nonzero kind uses the in-player list and kind 0 the episode list. They differ in the
 * context used, the width-limited layout class, and the kind numbers passed on. Each server button
 * carries a ServerSelectListener that dismisses the dialog and plays that source, and a posted
 * FocusRunnable focuses the first button.
 */
package app.episode;

import app.details.FocusChangeListener;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradelin.R;
import com.dradelin.player.PlayerActivity;
import com.dradelin.response.MovieFileRp;
import com.dradelin.response.SeasonsRp;

import java.util.List;

public final class ServerPickListener implements View.OnClickListener {
    /**
     * The episode this row stands for. Its video list decides between the picker and direct
     * playback.
     */
    public final SeasonsRp.Dradelin.Season.Episode episode;
    public final androidx.recyclerview.widget.RecyclerView.Adapter owner;
    /**
     * The row position. It is passed unchanged to playEpisode or to each ServerSelectListener.
     */
    public final int index;

    // 0: owner is an EpisodeAdapter, otherwise an PlayerEpisodeAdapter
    public final int kind;

    /**
     * kind must match the runtime type of playHost: 0 for EpisodeAdapter, any other value for
     * PlayerEpisodeAdapter. onClick casts on that basis, and a mismatch throws ClassCastException.
     */
    public ServerPickListener(SeasonsRp.Dradelin.Season.Episode episode, androidx.recyclerview.widget.RecyclerView.Adapter playHost, int episodeIndex, int kind) {
        this.kind = kind;
        this.episode = episode;
        this.owner = playHost;
        this.index = episodeIndex;
    }


    @Override
    public final void onClick(View view) {
        // ep, episodeItem and episode all refer to the same stored episode. ep goes to each server
        // button's listener, and item feeds the header and direct playback.
        SeasonsRp.Dradelin.Season.Episode ep = this.episode;
        SeasonsRp.Dradelin.Season.Episode episodeItem = ep;
        SeasonsRp.Dradelin.Season.Episode episode = ep;
        androidx.recyclerview.widget.RecyclerView.Adapter playHost = this.owner;

        switch (this.kind) {

            default:
                PlayerEpisodeAdapter playerEpisodeAdapter = (PlayerEpisodeAdapter) playHost;
                // Throws NullPointerException if the owner is null, before any dialog or view is
                // created.
                Intrinsics.checkNotNullParameter(playerEpisodeAdapter, "this$0");

                SeasonsRp.Dradelin.Season.Episode item = episodeItem; // this.episode

                List<MovieFileRp.Dradelin.Video> movies = item.getVideo();
                int currentIndex = this.index;
                // Only a list of two or more sources opens the picker. A null list, an empty list,
                // or a single-entry list goes to direct playback. For example, a list of size 1
                // gives false, and size 2 gives true.
                boolean multiple = (movies != null) && (!movies.isEmpty()) && (movies.size() > 1);

                if (multiple) {
                    // The dialog and every view in it are built on the player activity held by the
                    // adapter, so the picker appears over the player screen.
                    PlayerActivity playerActivity = playerEpisodeAdapter.activity;
                    final Dialog dialog = new Dialog(playerActivity);
                    // Dialog.requestWindowFeature has to run before setContentView, otherwise the
                    // framework rejects it. Removing the title leaves only the custom panel.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    android.content.Context ctx = playerActivity;
                    android.content.res.Resources res = ctx.getResources();
                    int width = res.getDisplayMetrics().widthPixels;
                    int maxWidth = (int) (width * 0.55);
                    // The bounds are in pixels and come from the screen width. On a
                    // 1920-pixel-wide screen, maxWidth = (int)(1920 * 0.55) = 1056 and minWidth =
                    // (int)(1920 * 0.28) = 537. The cast truncates, which is how 537.6 becomes
                    // 537.
                    int minWidth = (int) (width * 0.28);

                    // This layout caps its measured width at maxWidth and raises it to at least
                    // minWidth. The panel therefore neither stretches across the screen for many
                    // servers nor collapses for a short header.
                    WidthLimitedPlayerLayout root = new WidthLimitedPlayerLayout(maxWidth, minWidth, playerActivity);

                    root.setOrientation(LinearLayout.VERTICAL);
                    root.setGravity(Gravity.CENTER_HORIZONTAL);
                    // Padding, stroke width, corner radius and margins here are raw pixel values,
                    // not dp, so they look smaller on denser screens.
                    root.setPadding(36, 48, 36, 52);

                    // Background
                    GradientDrawable rootBg = new GradientDrawable();
                    // The eight-digit form is #AARRGGBB, so the first pair sets the alpha and
                    // leaves the panel slightly see-through.
                    rootBg.setColor(Color.parseColor("#F0181A20"));
                    rootBg.setStroke(2, Color.parseColor("#FFD700"));
                    // The rounded corners are visible only because the window background is made
                    // transparent further down.
                    rootBg.setCornerRadius(24);
                    root.setBackground(rootBg);

                    // Header row: episode name  •  Select Server
                    LinearLayout header = new LinearLayout(playerActivity);
                    // The horizontal header keeps the episode name, the separator and the title on
                    // one line, centered over the server row.
                    header.setOrientation(LinearLayout.HORIZONTAL);
                    header.setGravity(Gravity.CENTER);
                    header.setPadding(0, 0, 0, 26);


                    TextView tvEp = new TextView(playerActivity);
                    {
                        String name = item.getEpisodes_name();
                        // Falls back to the literal "Episode" when the episode has no name, so the
                        // header always shows text.
                        String label = (name != null) ? name : "Episode";
                        tvEp.setText(label);

                        tvEp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        tvEp.setTextColor(Color.parseColor("#FFD700"));
                        tvEp.setTypeface(Typeface.DEFAULT_BOLD);
                        tvEp.setIncludeFontPadding(false);
                        tvEp.setGravity(Gravity.CENTER);
                        // drawable resource id
                        tvEp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_video_play, 0, 0, 0);
                        // Gap in pixels between the icon, placed in the left slot, and the text.
                        // The zeros in the call above leave the top, right and bottom slots empty.
                        tvEp.setCompoundDrawablePadding(8);
                    }


                    TextView dot = new TextView(playerActivity);
                    dot.setText("  •  ");
                    dot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    dot.setTextColor(Color.parseColor("#A0AEC0"));
                    dot.setGravity(Gravity.CENTER);

                    TextView tvSel = new TextView(playerActivity);
                    tvSel.setText("Select Server");
                    tvSel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tvSel.setTextColor(Color.WHITE);
                    tvSel.setTypeface(Typeface.DEFAULT_BOLD);
                    tvSel.setIncludeFontPadding(false);
                    tvSel.setGravity(Gravity.CENTER);
                    // Same left-icon layout as the episode name, with a different drawable.
                    tvSel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_server_list, 0, 0, 0);
                    tvSel.setCompoundDrawablePadding(8);

                    // The order of addView sets the order on screen: name, separator, then "Select
                    // Server". The header goes in before the scroller, so it sits above it.
                    header.addView(tvEp);
                    header.addView(dot);
                    header.addView(tvSel);
                    root.addView(header);

                    // ----- Horizontal scroller of server buttons -----
                    HorizontalScrollView hsv = new HorizontalScrollView(playerActivity);
                    // Only the scrollbar is hidden. The row still scrolls sideways when its
                    // buttons are wider than the panel.
                    hsv.setHorizontalScrollBarEnabled(false);
                    hsv.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ));

                    LinearLayout row = new LinearLayout(playerActivity);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    // With three or fewer servers the buttons are centered in the row. With four
                    // or more they start at the leading edge. For example, 3 servers give CENTER
                    // and 5 give START.
                    row.setGravity((movies.size() <= 3) ? Gravity.CENTER : Gravity.START);
                    row.setPadding(12, 14, 12, 14);
                    row.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ));

                    // idx counts 0, 1, 2 across the loop. It is only used to spot the first button
                    // and to build fallback labels.
                    int idx = 0;
                    for (MovieFileRp.Dradelin.Video server : movies) {
                        // number is the 1-based position of this source. It also becomes the next
                        // idx at the bottom of the loop.
                        int number = idx + 1;

                        TextView tv = new TextView(playerActivity);
                        String rawLabel = server.getLabel();
                        // A source without a label is named by its position. The third unlabelled
                        // source reads "SERVER 3", and labelled sources keep their own text.
                        String text = (rawLabel != null) ? rawLabel : ("SERVER " + number);
                        tv.setText(text);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        tv.setTextColor(-1);
                        tv.setTypeface(Typeface.DEFAULT_BOLD);
                        tv.setIncludeFontPadding(false);
                        tv.setGravity(Gravity.CENTER);
                        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_server_video, 0, 0, 0);
                        tv.setCompoundDrawablePadding(10);
                        tv.setPadding(34, 16, 38, 16);
                        tv.setBackgroundResource(R.drawable.server_button_bg);
                        // Focusable lets D-pad navigation land on each button, and clickable lets
                        // center or Enter fire the click listener set below.
                        tv.setFocusable(true);
                        tv.setClickable(true);
                        // One line per label keeps the buttons in a single row at the same height,
                        // however long a label is.
                        tv.setSingleLine(true);
                        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        // The margins give about 24 pixels between neighbouring buttons, plus
                        // space above and below.
                        buttonParams.setMargins(12, 8, 12, 8);
                        tv.setLayoutParams(buttonParams);

                        tv.setOnFocusChangeListener(new FocusChangeListener(5));
                        // Each button carries its own video. Kind 1 sends the click to the
                        // PlayerEpisodeAdapter branch of ServerSelectListener.
                        tv.setOnClickListener(new ServerSelectListener(dialog, playerEpisodeAdapter, ep, currentIndex, server, 1));
                        row.addView(tv);
                        // Only the first button receives the queued focus request, so the picker
                        // opens with the first server focused for D-pad use. Posting delays the
                        // request until the queued message runs, rather than during construction.
                        if (idx == 0) {
                            tv.post(new FocusRunnable(tv, 1));
                        }
                        // Advancing idx here instead of incrementing separately keeps it equal to
                        // the count of buttons already added.
                        idx = number;
                    }

                    // The row sits inside the scroller, and the scroller sits under the header in
                    // the root.
                    hsv.addView(row);
                    root.addView(hsv);

                    // The window exists and is changed only after the content is set. Both
                    // getWindow checks guard against a null window.
                    dialog.setContentView(root);
                    Window win = dialog.getWindow();
                    if (win != null) {
                        // A transparent window background removes the dialog's default frame, so
                        // only the rounded panel is drawn.
                        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    Window w = dialog.getWindow();
                    if (w != null) {
                        // WRAP_CONTENT lets the window take the width measured by the
                        // width-limited root, instead of the dialog's default width.
                        w.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    dialog.show();
                } else {
                    // Direct playback. The URL and the type each come from the first source if
                    // there is one, and otherwise from the episode itself.
                    List<MovieFileRp.Dradelin.Video> vList1 = movies;

                    MovieFileRp.Dradelin.Video w = null;
                    String picked = null;

                    if (vList1 != null) {
                        // firstOrNull returns null for an empty list instead of throwing, so an
                        // empty list falls through to the episode fields.
                        w = CollectionsKt.firstOrNull(vList1);
                    }

                    if (w != null) {
                        picked = w.getFile_url();
                    }
                    String fileUrl = picked;

                    // Reached when the list is null or empty, or its first source has no URL. The
                    // episode's own URL is then used.
                    if (fileUrl == null) {
                        String anyUrl = item.getFile_url();
                        fileUrl = anyUrl;
                    }

                    // The type is looked up on its own. A first source that has a URL but no type
                    // plays its URL with the episode's type.
                    List<MovieFileRp.Dradelin.Video> vList2 = movies;

                    MovieFileRp.Dradelin.Video w2 = null;
                    String type = null;

                    if (vList2 != null) {
                        w2 = CollectionsKt.firstOrNull(vList2);
                    }

                    if (w2 != null) {
                        type = w2.getFile_type();
                    }
                    String fileType = type;

                    if (fileType == null) {
                        String anyType = item.getFile_type();
                        fileType = anyType;
                    }

                    // Either value can still be null if neither the first source nor the episode
                    // supplies it. It is passed on as it is.
                    playerEpisodeAdapter.playEpisode(item, currentIndex, fileUrl, fileType);
                }

                // Stops here so the case 0 code below never runs for the player adapter.
                return;

            case 0:
                // Reached only for kind 0. The owner must really be an EpisodeAdapter, or the cast
                // throws ClassCastException.
                final EpisodeAdapter episodeAdapter = (EpisodeAdapter) playHost;
                Intrinsics.checkNotNullParameter(episodeAdapter, "this$0");

                SeasonsRp.Dradelin.Season.Episode episode2 = episode;

                List<MovieFileRp.Dradelin.Video> movies2 = episode2.getVideo();
                // The row position, handed to each server button's listener and to direct
                // playback.
                int position = this.index;

                // Same rule as the player branch: two or more sources open the picker, and
                // anything else plays at once.
                if ((movies2 != null) && (!movies2.isEmpty()) && (movies2.size() > 1)) {
                    // A Dialog can only be shown from an activity context, so the adapter's
                    // context must come from an activity.
                    android.content.Context ctx = episodeAdapter.context;
                    final Dialog dialog = new Dialog(ctx);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    int width = ctx.getResources().getDisplayMetrics().widthPixels;
                    int maxWidth = (int) (width * 0.55);
                    // Same 0.55 and 0.28 width fractions as the player branch, taken from the
                    // adapter context's screen width.
                    int minWidth = (int) (width * 0.28);

                    // WidthLimitedLayout takes any Context, where the player branch's layout needs
                    // a PlayerActivity. The measuring rule is the same.
                    WidthLimitedLayout root = new WidthLimitedLayout(maxWidth, minWidth, ctx);

                    root.setOrientation(LinearLayout.VERTICAL);
                    root.setGravity(Gravity.CENTER_HORIZONTAL);
                    root.setPadding(36, 48, 36, 52);

                    GradientDrawable rootBg = new GradientDrawable();
                    rootBg.setColor(Color.parseColor("#F0181A20"));
                    rootBg.setStroke(2, Color.parseColor("#FFD700"));
                    rootBg.setCornerRadius(24);
                    root.setBackground(rootBg);
                    LinearLayout header = new LinearLayout(ctx);
                    header.setOrientation(LinearLayout.HORIZONTAL);
                    header.setGravity(Gravity.CENTER);
                    header.setPadding(0, 0, 0, 26);

                    String rawEpName = episode2.getEpisodes_name();
                    // Falls back to "Episode" when the name is null, as in the player branch.
                    String epName = (rawEpName != null) ? rawEpName : "Episode";

                    TextView tvEp = new TextView(ctx);
                    tvEp.setText(epName);
                    tvEp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tvEp.setTextColor(Color.parseColor("#FFD700"));
                    tvEp.setTypeface(Typeface.DEFAULT_BOLD);
                    tvEp.setIncludeFontPadding(false);
                    tvEp.setGravity(Gravity.CENTER);
                    // drawable resource id
                    tvEp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_video_play, 0, 0, 0);
                    // Gap in pixels between the left play icon and the episode name.
                    tvEp.setCompoundDrawablePadding(8);

                    TextView dot = new TextView(ctx);
                    dot.setText("  •  ");
                    dot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    dot.setTextColor(Color.parseColor("#A0AEC0"));
                    dot.setGravity(Gravity.CENTER);

                    TextView tvSel = new TextView(ctx);
                    tvSel.setText("Select Server");
                    tvSel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tvSel.setTextColor(Color.WHITE);
                    tvSel.setTypeface(Typeface.DEFAULT_BOLD);
                    tvSel.setIncludeFontPadding(false);
                    tvSel.setGravity(Gravity.CENTER);
                    tvSel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_server_list, 0, 0, 0);
                    tvSel.setCompoundDrawablePadding(8);

                    header.addView(tvEp);
                    header.addView(dot);
                    header.addView(tvSel);
                    root.addView(header);

                    // ----- Horizontal scroller of server buttons -----
                    HorizontalScrollView hsv = new HorizontalScrollView(ctx);
                    hsv.setHorizontalScrollBarEnabled(false);
                    hsv.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ));

                    LinearLayout row = new LinearLayout(ctx);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    // Centered for up to three servers and leading-edge aligned from four on,
                    // matching the player branch.
                    row.setGravity((movies2.size() <= 3) ? Gravity.CENTER : Gravity.START);
                    row.setPadding(12, 14, 12, 14);
                    row.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ));

                    int index = 0;
                    for (MovieFileRp.Dradelin.Video video : movies2) {
                        // 1-based number for the fallback label. It also becomes the next index.
                        int number = index + 1;

                        TextView button = new TextView(ctx);
                        String rawLabel = video.getLabel();
                        // An unlabelled source reads "SERVER n", with n its 1-based position in
                        // the list.
                        String text = (rawLabel != null) ? rawLabel : ("SERVER " + number);
                        button.setText(text);
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        button.setTextColor(Color.WHITE);
                        button.setTypeface(Typeface.DEFAULT_BOLD);
                        button.setIncludeFontPadding(false);
                        button.setGravity(Gravity.CENTER);
                        button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_server_video, 0, 0, 0);
                        button.setCompoundDrawablePadding(10);
                        button.setPadding(34, 16, 38, 16);
                        button.setBackgroundResource(R.drawable.server_button_bg);
                        button.setFocusable(true);
                        button.setClickable(true);
                        button.setSingleLine(true);
                        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        btnParams.setMargins(12, 8, 12, 8);
                        button.setLayoutParams(btnParams);
                        button.setOnFocusChangeListener(new FocusChangeListener(4));
                        // Kind 0 sends the tap to the EpisodeAdapter branch of
                        // ServerSelectListener, along with the dialog so it can be dismissed and
                        // this button's own source.
                        button.setOnClickListener(
                                new ServerSelectListener(dialog, episodeAdapter, episode2, position, video, 0)
                        );

                        row.addView(button);
                        // Only the first button gets the posted focus request, so the picker opens
                        // focused on the first server.
                        if (index == 0) {
                            button.post(new FocusRunnable(button, 0));
                        }
                        index = number;
                    }
                    hsv.addView(row);
                    root.addView(hsv);

                    // Content is set before the window is styled. The transparent background and
                    // WRAP_CONTENT size work as in the player branch.
                    dialog.setContentView(root);
                    Window win = dialog.getWindow();
                    if (win != null) {
                        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    Window w = dialog.getWindow();
                    if (w != null) {
                        w.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    dialog.show();
                    // Returns early so the picker path never falls into direct playback below.
                    return;
                }

                // Direct playback for a null, empty or single-entry list. The URL and type each
                // prefer the first source and fall back separately to the episode.
                List<MovieFileRp.Dradelin.Video> vList = movies2;

                MovieFileRp.Dradelin.Video v1 = null;
                String file1 = null;

                if (vList != null) {
                    MovieFileRp.Dradelin.Video first = CollectionsKt.firstOrNull(vList);
                    v1 = first;
                }

                if (v1 != null) {
                    String url = v1.getFile_url();
                    file1 = url;
                }

                String finalFile = file1;
                // Used when there is no first source or it has no URL.
                if (finalFile == null) {
                    finalFile = episode2.getFile_url();
                }

                // A second lookup on the same first element, this time for the type.
                List<MovieFileRp.Dradelin.Video> vList2 = movies2;

                MovieFileRp.Dradelin.Video v2 = null;
                String type1 = null;

                if (vList2 != null) {
                    MovieFileRp.Dradelin.Video first2 = CollectionsKt.firstOrNull(vList2);
                    v2 = first2;
                }

                if (v2 != null) {
                    String ftype = v2.getFile_type();
                    type1 = ftype;
                }

                String finalType = type1;

                // A missing source type is replaced by the episode's type, even when the URL came
                // from the source.
                if (finalType == null) {
                    String fallbackType = episode2.getFile_type();

                    finalType = fallbackType;
                }

                // The URL and type may both be null if neither the source nor the episode supplies
                // them.
                episodeAdapter.playEpisode(episode2, position, finalFile, finalType);
                return;
        }
    }
}
