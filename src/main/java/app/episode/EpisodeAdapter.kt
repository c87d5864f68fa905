/*
 * Shows a list of episode rows and turns a click on one into playback. Binding styles each row,
 * fixes its focus order and attaches a ServerPickListener built with the episode, this adapter and
 * its index. playEpisode gates playback on isPad and the stored status, builds a PlayItem and
 * hands it to playWithExternalPlayer. That method picks an external package or PlayerActivity from
 * the stored player choice, then writes the series into the recent-items database. The database
 * helpers and ApiServerLoad are only created in onCreateViewHolder, so the play methods need a
 * view holder to have been created first.
 */
package app.episode

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdController
import app.database.CacheDbHelper
import app.database.RecentDatabase
import app.databinding.EpisodeItemBinding
import app.details.FocusChangeListener
import app.diagnostic.QrCodeDialog2
import com.dradelin.R
import com.dradelin.player.PlayerActivity
import com.dradelin.response.PlayItem
import com.dradelin.response.SeasonsRp
import com.dradelin.response.ConvertersKt
import com.dradelin.utility.ApiServerLoad

/**
 * position is the adapter-level value copied into PlayItem.position, separate from the episode
 * index that playEpisode receives. isPad equal to "1" turns on the status and login gate in
 * playEpisode.
 */
class EpisodeAdapter(
    @JvmField val context: Context,
    private val seasons: MutableList<SeasonsRp.Dradelin.Season?>,
    private val dataList: MutableList<SeasonsRp.Dradelin.Season.Episode?>,
    myadd: AdController,
    private val position: Int,
    private val title: String,
    private val isPad: String,
    private val posterUrl: String,
    private val thumbnailUrl: String,
    private val vdId: String
) : RecyclerView.Adapter<ServerRowHolder>() {
    /**
     * This field, db and dbrecent are set again on every onCreateViewHolder call, each time to a
     * new instance. Reading any of them before the first view holder exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var apiServerLoad: ApiServerLoad
    lateinit var db: CacheDbHelper
    lateinit var dbrecent: RecentDatabase

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerRowHolder {
        val binding = EpisodeItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        db = CacheDbHelper(context)
        dbrecent = RecentDatabase(context)
        apiServerLoad = ApiServerLoad(context)
        // The root is cast to LinearLayout, so the item layout's root must be one or this throws
        // ClassCastException. Making it focusable in touch mode lets it hold focus even in touch
        // mode.
        val linearLayout = binding.getRoot() as LinearLayout
        linearLayout.setFocusable(true)
        linearLayout.setFocusableInTouchMode(true)
        linearLayout.requestLayout()
        return ServerRowHolder(binding)
    }

    override fun onBindViewHolder(holder: ServerRowHolder, i: Int) {
        // A null entry would bind an empty title, but the episode!! below throws
        // NullPointerException, so bound positions must hold non-null episodes.
        val episode = dataList[i]
        val binding = holder.binding
        binding.titleText.text = episode?.episodes_name
        val listItemView = holder.itemView
        val layoutParams = listItemView.getLayoutParams()
        // Margins are only applied when the parent's layout params support them. The values are
        // pixels: 0 left, 8 top, 16 right and 8 bottom.
        val marginLayoutParams = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
        if (marginLayoutParams != null) {
            marginLayoutParams.setMargins(0, 8, 16, 8)
            listItemView.setLayoutParams(marginLayoutParams)
        }
        listItemView.setBackgroundResource(R.drawable.button_purple)
        binding.iconImage.setImageResource(R.drawable.baseline_play_arrow_24)
        // -0x1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
        binding.titleText.setTextColor(-0x1)
        // A new id is generated on every bind, so the self-referencing focus ids below must be set
        // after this line to point at the current id.
        listItemView.setId(View.generateViewId())
        listItemView.setNextFocusDownId(R.id.episode_description)
        // Set first and last item focus boundaries
        if (i == 0) {
            listItemView.setNextFocusLeftId(listItemView.getId()) // Stay on first item
        }
        // With a single episode, both the left and the right trap apply to the same view.
        if (i == dataList.size - 1) {
            listItemView.setNextFocusRightId(listItemView.getId()) // Stay on last item
        }
        listItemView.setFocusable(true)
        listItemView.setClickable(true)
        listItemView.setOnFocusChangeListener(FocusChangeListener(3))
        // The last argument is passed as 0 for every row.
        listItemView.setOnClickListener(
            ServerPickListener(
                episode!!,
                this,
                i,
                0
            )
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * vd_id and title come from this adapter, so the " - Season" suffix added in playEpisode is
     * dropped.
     */
    fun playInPlayerActivity(playItem: PlayItem) {
        // The incoming item is left untouched; the copy takes every field from it except vd_id and
        // title.
        val playitem = PlayItem()
        playitem.id = playItem.id
        playitem.vd_id = vdId
        playitem.mStartingPosition = playItem.mStartingPosition
        playitem.position = playItem.position
        playitem.title = title
        playitem.episodes_name = playItem.episodes_name
        playitem.videoType = playItem.videoType
        playitem.videoUrl = playItem.videoUrl
        playitem.videoList = playItem.videoList
        playitem.item = playItem.item
        playitem.seasons = playItem.seasons
        playitem.category = playItem.category
        val i = Intent(context, PlayerActivity::class.java)
        // putExtra needs PlayItem to match one of its Serializable or Parcelable overloads for
        // this call to compile.
        i.putExtra("com.dradelin.recommendations.extra.MOVIE", playitem)
        context.startActivity(i)
    }

    fun playWithExternalPlayer(playItem: PlayItem) {
        var intent: Intent
        // These values are written to the recent database only after the player is chosen; the
        // player column is added inside the branches below.
        val values = ContentValues()
        values.put("vd_id", vdId)
        values.put("title", title)
        values.put("poster_url", posterUrl)
        values.put("thumbnail_url", thumbnailUrl)
        // The whole PlayItem, converted by ConvertersKt.fromVideoList, is stored as text in the
        // playitem column.
        values.put("playitem", ConvertersKt.fromVideoList(playItem).toString())
        values.put("type", "tvseries")
        values.put("time", System.currentTimeMillis())
        // External players get the URL returned by d_2.k for the stored key and code, while
        // PlayerActivity gets the untouched playItem.videoUrl.
        val url = com.bumptech.glide.d_2.k(
            apiServerLoad.nativeAppKey,
            apiServerLoad.nativeAppCode,
            playItem.videoUrl
        )
        // A stored choice of 0 means PlayerActivity; 1, 2 and 3 target org.videolan.vlc,
        // com.mxtech.videoplayer.ad and com.mxtech.videoplayer.pro. Any other value matches no
        // branch, so no player column is written, but the recent entry still is.
        val apps = apiServerLoad.getPlayer()
        // A missing external player falls back to the built-in one; the recent entry is saved either way
        run player@{
            if (apps != 0) {
                when (apps) {
                    1 -> {
                        try {
                            // getPackageInfo serves only as an installed check: it throws
                            // NameNotFoundException when the package is absent, which leads to the
                            // fallback.
                            context.packageManager.getPackageInfo("org.videolan.vlc", 1)
                        } catch (e: PackageManager.NameNotFoundException) {
                            playInPlayerActivity(playItem)
                            values.put("player", "0")
                            return@player
                        }
                        intent = Intent(Intent.ACTION_VIEW)
                        try {
                            // This branch needs context to be an Activity, because it starts the
                            // player for a result with request code 42. The MIME type declares an
                            // HLS playlist.
                            intent.setDataAndType(Uri.parse(url), "application/x-mpegURL")
                            intent.setPackage("org.videolan.vlc")
                            intent.putExtra("data", url)
                            (context as Activity).startActivityForResult(intent, 42)
                            values.put("player", "1")
                        } catch (e: Exception) {
                        }
                    }

                    2 -> {
                        try {
                            // Example: with choice 2 and com.mxtech.videoplayer.ad not installed,
                            // the episode plays in PlayerActivity and the recent entry records
                            // player "0".
                            context.packageManager.getPackageInfo("com.mxtech.videoplayer.ad", 1)
                        } catch (e: PackageManager.NameNotFoundException) {
                            playInPlayerActivity(playItem)
                            values.put("player", "0")
                            return@player
                        }
                        intent = Intent(Intent.ACTION_VIEW)
                        intent.setPackage("com.mxtech.videoplayer.ad")
                        intent.setDataAndType(Uri.parse(url), "video/h264")
                        // A plain startActivity is used here with MIME type video/h264, so no
                        // result comes back.
                        context.startActivity(intent)
                        values.put("player", "2")
                    }

                    3 -> {
                        try {
                            context.packageManager.getPackageInfo("com.mxtech.videoplayer.pro", 1)
                        } catch (e: PackageManager.NameNotFoundException) {
                            playInPlayerActivity(playItem)
                            values.put("player", "0")
                            return@player
                        }
                        intent = Intent(Intent.ACTION_VIEW)
                        intent.setPackage("com.mxtech.videoplayer.pro")
                        intent.setDataAndType(Uri.parse(url), "video/h264")
                        context.startActivity(intent)
                        values.put("player", "3")
                    }
                }
            } else {
                playInPlayerActivity(playItem)
                values.put("player", "0")
            }
        }
        // The row is keyed by vdId: when exists reports it, the row is updated with the new
        // values, including the fresh time. Otherwise the row is inserted under the tvseries type.
        if (dbrecent.exists(vdId!!)) {
            dbrecent.update(values, vdId!!)
        } else {
            dbrecent.insert(values, "tvseries")
        }
    }

    fun playEpisode(
        episode: SeasonsRp.Dradelin.Season.Episode,
        position: Int,
        videoUrl: String,
        videoType: String
    ) {
        // Playback is gated only when isPad is "1". There, a status of "active" in prefs plays,
        // where a missing status counts as "inactive". Any other status shows a QR dialog instead.
        if (isPad == "1") {
            /* load server */
            if (apiServerLoad.prefs.getString("status", "inactive") == "active") {
                val playitem = PlayItem()
                playitem.vd_id = vdId
                playitem.id = episode.episodes_id
                // The resume point is read from the cache database by episode id; an episode
                // without an id gets null.
                playitem.mStartingPosition = episode.episodes_id?.let { db.getSavedPosition(it) }
                // position takes the adapter's constructor value, while item below takes the
                // episode index passed into this method.
                playitem.position = this.position
                playitem.title = "$title - Season"
                playitem.episodes_name = episode.episodes_name
                playitem.videoType = videoType
                playitem.videoUrl = videoUrl
                playitem.videoList = episode.video
                playitem.item = position
                playitem.seasons = seasons
                playitem.category = "tvseries"
                playWithExternalPlayer(playitem)
            } else {
                /* show the QR dialog that matches the login state */
                if (!(apiServerLoad.getLoginStatus())) {
                    // Mode 0 is used when logged out and mode 1 when logged in. Both dialogs get a
                    // transparent background and fill the window, since -1 is MATCH_PARENT. Only
                    // this branch casts context to Activity.
                    val dialog: Dialog = QrCodeDialog2(context as Activity, 0)
                    dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                    dialog.window?.setLayout(-1, -1)
                    dialog.show()
                } else {
                    val dialog: Dialog = QrCodeDialog2(context, 1)
                    dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                    dialog.window?.setLayout(-1, -1)
                    dialog.show()
                }
            }
        } else {
            // Without the isPad gate, the same PlayItem is built and played directly.
            val playitem = PlayItem()
            playitem.vd_id = vdId
            playitem.id = episode.episodes_id
            playitem.mStartingPosition = episode.episodes_id?.let { db.getSavedPosition(it) }
            playitem.position = this.position
            playitem.title = "$title - Season"
            playitem.episodes_name = episode.episodes_name
            playitem.videoType = videoType
            playitem.videoUrl = videoUrl
            playitem.videoList = episode.video
            playitem.item = position
            playitem.seasons = seasons
            playitem.category = "tvseries"
            playWithExternalPlayer(playitem)
        }
    }
}
