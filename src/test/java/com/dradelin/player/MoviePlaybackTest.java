/*
 * Plays movies and channels from start to finish. A details activity loads its sources from the
 * ApiStandIn, and the test binds and clicks a source row by hand. The intent that click started is
 * then checked, or used to build PlayerActivity. One server serves the whole class.
 * openAndClickFirstSource is public static so other test classes can reuse it. Its loops alternate
 * short sleeps with main-looper idling because the source lists arrive only after a reply. Tests
 * change shared app state: saved positions, the recent list and the chosen player. The player
 * setting is put back in a finally block.
 */
package com.dradelin.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.database.CacheDbHelper;
import app.database.RecentDatabase;
import app.diagnostic.QrCodeDialog2;
import app.episode.VideoListAdapter;

import android.content.pm.PackageInfo;

import app.episode.LiveChannelAdapter;
import app.episode.MovieFileAdapter;

import com.dradelin.AppStartTest;
import com.dradelin.activity.ChannelDetailsActivity;
import com.dradelin.activity.MovieDetailsActivity;
import com.dradelin.activity.Webview;
import com.dradelin.utility.ApiServerLoad;
import com.dradelin.response.PlayItem;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.api.ApiStandIn;

/** Details screens against the API stand-in, a source row clicked, the in-app or an external player. */
@RunWith(RobolectricTestRunner.class)
public class MoviePlaybackTest {
    private static ApiStandIn standIn;

    @BeforeClass
    public static void startStandIn() {
        standIn = AppStartTest.startStandIn();
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
    }

    @After
    public void letRepliesLand() throws InterruptedException {
        com.dradelin.AppStartTest.settleReplies();
    }

    /** Opens the details of a movie and clicks its first source row, as the screen binds it. */
    public static MovieDetailsActivity openAndClickFirstSource(String id, String name) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("poster_url", "/images/poster.png");
        intent.putExtra("thumbnail_url", "/images/thumb.png");
        MovieDetailsActivity activity = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup().get();
        // Up to 500 rounds of 20 ms, about 10 s. The sleep gives the reply time to arrive, and the
        // idle runs whatever it posted to the main looper. The loop stops as soon as the adapter
        // is set.
        for (int i = 0; i < 500 && activity.serverList.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        VideoListAdapter adapter = (VideoListAdapter) activity.serverList.getAdapter();
        assertNotNull("no sources loaded", adapter);
        // A holder created and bound by hand carries the click listener that onBindViewHolder
        // sets, so the click does not depend on layout.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(activity.serverList, 0);
        adapter.onBindViewHolder(row, 0);
        row.itemView.performClick();
        // Idles so that work the click posted to the main looper runs before the caller reads the
        // started intent.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void freeSourcePlaysFromTheSavedPositionAndIsKeptInRecent() throws Exception {
        // 42000 ms are saved for movie 101 before it opens, so the play item must carry that as
        // its starting position.
        new CacheDbHelper(RuntimeEnvironment.getApplication()).savePosition("101", 42000L);
        MovieDetailsActivity details = openAndClickFirstSource("101", "River Road");

        Intent started = shadowOf(details).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        PlayItem item = (PlayItem) started.getSerializableExtra(PlayerActivity.EXTRA_MOVIE);
        assertEquals(Long.valueOf(42000L), item.getMStartingPosition());
        // The same click also records 101 in the recent list.
        assertTrue(new RecentDatabase(RuntimeEnvironment.getApplication()).exists("101"));

        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, started).setup();
        PlayerActivity activity = player.get();
        assertTrue(shadowOf(activity.videoView).getVideoURIString().endsWith("/media/101-720p.m3u8"));
        // The player starts at the saved 42 s. Seeking to 50000 and then pausing must store the
        // new value, so pausing is where the position is saved.
        assertEquals(42000, activity.videoView.getCurrentPosition());
        activity.videoView.seekTo(50000);
        player.pause();
        assertEquals(Long.valueOf(50000L), new CacheDbHelper(activity).getSavedPosition("101"));
    }

    @Test
    public void paidSourceIsRefusedWithoutAnActiveAccount() throws Exception {
        MovieDetailsActivity details = openAndClickFirstSource("102", "Golden Hour");

        // Nothing is started. A QrCodeDialog2 in mode 0 appears instead, the same mode
        // ViewerJobsTest sees after logging out.
        assertNull(shadowOf(details).getNextStartedActivity());
        QrCodeDialog2 dialog = (QrCodeDialog2) ShadowDialog.getLatestDialog();
        assertEquals(0, dialog.mode);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void vlcSettingLaunchesVlcOnceWithTheSource() throws Exception {
        PackageInfo vlc = new PackageInfo();
        vlc.packageName = "org.videolan.vlc";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(vlc);
        // Player 1 with the package installed sends sources to the external player. The finally
        // block sets player 0 again.
        new ApiServerLoad(RuntimeEnvironment.getApplication()).savePlayer(1);
        try {
            MovieDetailsActivity details = openAndClickFirstSource("104", "Paper Kites");

            Intent started = shadowOf(details).getNextStartedActivity();
            assertEquals("org.videolan.vlc", started.getPackage());
            assertTrue(started.getDataString().endsWith("/media/104-720p.m3u8"));
            // A second getNextStartedActivity that returns null shows the click started exactly
            // one activity.
            assertNull(shadowOf(details).getNextStartedActivity());

            // A channel's source too opens in VLC, once.
            ChannelDetailsActivity channel = channelDetails("1", "City News");
            // ViewerJobsTest.clickRow binds and clicks the channel's row 0 the same way.
            ViewerJobsTest.clickRow(channel.serverList, 0);
            assertEquals("org.videolan.vlc", shadowOf(channel).getNextStartedActivity().getPackage());
            assertNull(shadowOf(channel).getNextStartedActivity());
        } finally {
            new ApiServerLoad(RuntimeEnvironment.getApplication()).savePlayer(0);
        }
    }

    /** Opens a channel's details once its sources are listed. */
    private static ChannelDetailsActivity channelDetails(String id, String name) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        ChannelDetailsActivity channel = Robolectric.buildActivity(ChannelDetailsActivity.class, intent).setup().get();
        // The same wait as openAndClickFirstSource, up to about 10 s, but it returns without
        // checking that the adapter arrived.
        for (int i = 0; i < 500 && channel.serverList.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return channel;
    }

    /** Opens a channel's details and plays its first source in the player, as a click does. */
    private static PlayerActivity playChannel(String id, String name) throws InterruptedException {
        ChannelDetailsActivity channel = channelDetails(id, name);
        LiveChannelAdapter sources = (LiveChannelAdapter) channel.serverList.getAdapter();
        // The channel must list two sources; the first is clicked.
        assertEquals(2, sources.getItemCount());
        RecyclerView.ViewHolder row = sources.onCreateViewHolder(channel.serverList, 0);
        sources.onBindViewHolder(row, 0);
        row.itemView.performClick();
        Intent started = shadowOf(channel).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PlayerActivity.class, started).setup().get();
    }

    /** Picks the file at position in the player's source list. */
    private static void pickFile(PlayerActivity player, int position) {
        MovieFileAdapter files = (MovieFileAdapter) player.sourceList.getAdapter();
        // Both channels used here must offer two files in the player's list. The holder is bound
        // at the requested position.
        assertEquals(2, files.getItemCount());
        RecyclerView.ViewHolder row = files.onCreateViewHolder(player.sourceList, 0);
        files.onBindViewHolder(row, position);
        row.itemView.performClick();
    }

    @Test
    public void channelSourcesPlayAndThePlayerSwitchesToAnotherSource() throws Exception {
        PlayerActivity player = playChannel("1", "City News");
        // The second file's URL is read from the play item rather than written into the test.
        String second = player.playItem.getVideoList().get(1).getFile_url();
        pickFile(player, 1);
        // The switch comes back from a thread (AdapterPostThread) through the main looper.
        for (int i = 0; i < 100 && !player.currentUrl.equals(second); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(second, player.currentUrl);
        // The video view must have been given the new URL as well, not only the field.
        assertEquals(second, shadowOf(player.videoView).getVideoURIString());
    }

    @Test
    public void youtubeFilePickedInThePlayerOpensTheWebView() throws Exception {
        PlayerActivity player = playChannel("2", "Family Channel");
        String playing = player.currentUrl;
        pickFile(player, 1);
        Intent web = AppStartTest.waitForStarted();
        assertEquals(Webview.class.getName(), web.getComponent().getClassName());
        // Worked: the server's base URL loses a trailing /thutakhittvapi or /thutakhittvapi/, then
        // /?live=ch2 is appended. currentUrl staying unchanged shows the player kept its file.
        assertEquals(standIn.baseUrl().replaceAll("/thutakhittvapi/?$", "") + "/?live=ch2", web.getStringExtra("url"));
        assertEquals(playing, player.currentUrl);
    }
}
