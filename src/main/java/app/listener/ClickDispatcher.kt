/*
 * Routes a view click to one of several handlers, chosen by the action code given at construction.
 * owner and target are cast to the types that code expects. Codes 1 and 2 build a PlayItem from a
 * live channel or a movie file and gate playback on isPad, the stored status and the login state.
 * Code 3 hands the file to a background AdapterPostThread, and the other codes dismiss dialogs,
 * invoke a callback or open item screens. A code paired with arguments of the wrong types throws
 * ClassCastException at click time.
 */
package app.listener

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.View
import app.model.ItemData
import app.diagnostic.QrCodeDialog2
import app.episode.AdapterPostThread
import app.episode.ExchangePlanAdapter
import app.episode.LiveChannelAdapter
import app.episode.MovieFileAdapter
import app.episode.VideoListAdapter
import app.leanback.presenter.ActionRowPresenter
import app.textinput.ActionClickListener
import com.dradelin.activity.ItemActivity
import com.dradelin.activity.ItemActivity2
import com.dradelin.activity.ItemActivity3
import com.dradelin.activity.ItemActivity4
import com.dradelin.activity.Webview
import com.dradelin.fragment.SplashFragment
import com.dradelin.response.ExchangePlan
import com.dradelin.response.LiveRp
import com.dradelin.response.MovieFileRp
import com.dradelin.response.PlayItem

/**
 * For codes 0 to 6, owner is the container and target is the clicked data. For any other code the
 * roles swap: owner is the ItemData and target is the presenter.
 */
class ClickDispatcher(private val owner: Any, private val action: Int, private val target: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // The wrapped listener handles the click first, and only then does the holder get
            // dispatchDismiss(1).
            0 -> {
                val handler = owner as ChannelHolder
                (target as ActionClickListener)!!.onClick(view)
                handler.dispatchDismiss(1)
            }

            1 -> {
                val adapter = owner as LiveChannelAdapter
                val liveChannel = target as LiveRp.Dradelin.Live

                // Every item of the adapter becomes a Video, mapping label to label, url to
                // file_url, id to video_file_id and source to file_type. The player therefore
                // receives the whole channel list in movie-file form.
                val videos: MutableList<MovieFileRp.Dradelin.Video?> = ArrayList<MovieFileRp.Dradelin.Video?>()
                val iterator = adapter.items.iterator()
                while (iterator.hasNext()) {
                    val videoitem = iterator.next()
                    val video = MovieFileRp.Dradelin.Video()
                    video.label = videoitem.label
                    video.file_url = videoitem.url
                    video.video_file_id = videoitem.id
                    video.file_type = videoitem.source
                    videos.add(video)
                }

                // With isPad "1", playback needs status "active" in prefs, where a missing status
                // counts as "inactive". Otherwise a QR dialog appears. Without the gate, the same
                // youtube-or-other split runs directly.
                if (adapter.isPad == "1") {
                    /* load server */
                    if (adapter.apiServerLoad.prefs.getString("status", "inactive") == "active") {
                        // youtube channels open in Webview with the URL returned by d_2.k. Other
                        // sources play through playExternal with category tv and the converted
                        // list.
                        if (liveChannel.source == "youtube") {
                            val url = com.bumptech.glide.d_2.k(
                                adapter.apiServerLoad.nativeAppKey,
                                adapter.apiServerLoad.nativeAppCode,
                                liveChannel.url
                            )
                            val intent = Intent(adapter.context, Webview::class.java)
                            intent.putExtra("url", url)
                            adapter.context.startActivity(intent)
                        } else {
                            val playitem = PlayItem()
                            playitem.id = liveChannel.id
                            playitem.title = adapter.title
                            playitem.videoType = liveChannel.source
                            playitem.videoUrl = liveChannel.url
                            playitem.category = "tv"
                            playitem.videoList = videos
                            adapter.playExternal(playitem)
                        }

                    } else {

                        /* show the QR dialog that matches the login state */
                        if (!(adapter.apiServerLoad.getLoginStatus())) {
                            // Mode 0 is used when logged out, with an Activity cast, and mode 1
                            // when logged in. Both dialogs get a transparent background and a
                            // full-window size.
                            val dialog: Dialog = QrCodeDialog2(adapter.context as Activity, 0)
                            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                            dialog.window?.setLayout(-1, -1)
                            dialog.show()
                        } else {
                            val dialog: Dialog = QrCodeDialog2(adapter.context, 1)
                            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                            dialog.window?.setLayout(-1, -1)
                            dialog.show()
                        }
                    }
                } else {

                    if (liveChannel.source == "youtube") {
                        val url = com.bumptech.glide.d_2.k(
                            adapter.apiServerLoad.nativeAppKey,
                            adapter.apiServerLoad.nativeAppCode,
                            liveChannel.url
                        )
                        val intent = Intent(adapter.context, Webview::class.java)
                        intent.putExtra("url", url)
                        adapter.context.startActivity(intent)
                    } else {
                        val playitem = PlayItem()
                        playitem.id = liveChannel.id
                        playitem.title = adapter.title
                        playitem.videoType = liveChannel.source
                        playitem.videoUrl = liveChannel.url
                        playitem.category = "tv"
                        playitem.videoList = videos
                        adapter.playExternal(playitem)
                    }
                }
            }

            2 -> {
                val adapter = owner as VideoListAdapter
                val video = target as MovieFileRp.Dradelin.Video

                if (adapter.isPad == "1") {
                    /* load server */
                    if (adapter.apiServerLoad.prefs.getString("status", "inactive") == "active") {

                        val playitem = PlayItem()
                        // ids serves as both the item id and the resume key, and the !! below
                        // throws when it is null.
                        playitem.id = adapter.ids
                        playitem.title = adapter.title
                        // The start position is looked up by the adapter's vdId, not the clicked
                        // file, so every file in the list resumes from the same saved position.
                        playitem.mStartingPosition = adapter.db.getSavedPosition(adapter.ids!!)
                        playitem.videoType = video.file_type
                        playitem.videoUrl = video.file_url
                        // The whole adapter list goes along, not just the clicked file.
                        playitem.videoList = adapter.dataList
                        playitem.category = "movie"
                        adapter.playMovie(playitem)

                    } else {
                        /* show the QR dialog that matches the login state */
                        if (!(adapter.apiServerLoad.getLoginStatus())) {
                            val dialog: Dialog = QrCodeDialog2(adapter.context as Activity, 0)
                            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                            dialog.window?.setLayout(-1, -1)
                            dialog.show()
                        } else {
                            val dialog: Dialog = QrCodeDialog2(adapter.context, 1)
                            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                            dialog.window?.setLayout(-1, -1)
                            dialog.show()
                        }
                    }
                } else {
                    // Without the isPad gate, the same movie PlayItem is built and played
                    // directly.
                    val playitem = PlayItem()
                    playitem.id = adapter.ids
                    playitem.title = adapter.title
                    playitem.mStartingPosition = adapter.db.getSavedPosition(adapter.ids!!)
                    playitem.videoType = video.file_type
                    playitem.videoUrl = video.file_url
                    playitem.videoList = adapter.dataList
                    playitem.category = "movie"
                    adapter.playMovie(playitem)
                }
            }

            3 -> {
                val adapter = owner as MovieFileAdapter
                val videoFile = target as MovieFileRp.Dradelin.Video
                // The no-argument Handler binds to the looper of the thread running onClick, which
                // is the main thread for view clicks. The new thread receives it together with the
                // adapter and the file.
                val handler = Handler()
                AdapterPostThread(handler, adapter, videoFile).start()
            }

            4 -> {
                val adapter = owner as ExchangePlanAdapter
                val button = target as ExchangePlan
                // The callback receives the clicked plan; the dispatcher does nothing more for
                // this code.
                adapter.callback.invoke(button)
            }

            5 -> {
                val fragment = owner as SplashFragment
                (target as Dialog).dismiss()
                fragment.openNextScreen()
            }

            6 -> {
                val presenter = owner as ActionRowPresenter
                val itemData = target as ItemData
                val activity = presenter.activity
                val intent = Intent(activity, ItemActivity2::class.java)
                // id and name are cast to String?, which throws ClassCastException if either holds
                // another type. The label only goes to standard output.
                intent.putExtra("id", itemData.id as String?)
                intent.putExtra("name", itemData.name as String?)
                activity.startActivity(intent)
                println(itemData.label)
            }

            else -> {
                val itemData = owner as ItemData
                val actionRowPresenter = target as ActionRowPresenter
                // Channels open ItemActivity2 without a type extra. Other items pick the screen by
                // id and pass type "genre". Example: a non-channel item with id "3" opens
                // ItemActivity4, id "2" opens ItemActivity3, and id "7" opens ItemActivity.
                val isChannel = itemData.type == "channel"
                val name = itemData.name as String?
                val value = itemData.id
                val activity = actionRowPresenter.activity
                if (isChannel) {
                    val intent = Intent(activity, ItemActivity2::class.java)
                    intent.putExtra("id", value)
                    intent.putExtra("name", name)
                    activity.startActivity(intent)
                    println(itemData.label)
                } else {
                    if (value == "2") {
                        val intent = Intent(activity, ItemActivity3::class.java)
                        intent.putExtra("id", value)
                        intent.putExtra("name", name)
                        intent.putExtra("type", "genre")
                        activity.startActivity(intent)
                    } else if (value == "3") {
                        val intent = Intent(activity, ItemActivity4::class.java)
                        intent.putExtra("id", value)
                        intent.putExtra("name", name)
                        intent.putExtra("type", "genre")
                        activity.startActivity(intent)
                    } else {
                        val intent = Intent(activity, ItemActivity::class.java)
                        intent.putExtra("id", value)
                        intent.putExtra("name", name)
                        intent.putExtra("type", "genre")
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }
}
