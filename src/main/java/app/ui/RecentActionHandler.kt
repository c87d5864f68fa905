/*
 * Handles the recent-activity grid: a click reopens an entry, and a confirm callback wipes the
 * whole list. A click first checks a "status" preference. When it is active, the entry's stored
 * time is refreshed and the entry is routed by its type and player flag, either to the player with
 * a rebuilt PlayItem or to a details screen. Otherwise a full-screen QR dialog is shown, its mode
 * picked by login status. The handler keeps no state of its own and reads and changes the
 * fragment's database helpers, list, adapter and views.
 */
package app.ui

import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import java.io.Serializable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import app.diagnostic.ConfirmListener
import app.diagnostic.DialogUtils
import app.diagnostic.QrCodeDialog2
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.ListRow
import com.dradelin.activity.MovieDetailsActivity
import com.dradelin.activity.SeriesDetailsActivity
import com.dradelin.player.PlayerActivity
import com.dradelin.response.PlayItem
import com.dradelin.response.Recent

class RecentActionHandler(private val fragment: RecentFragment) : BaseGridView.OnKeyInterceptListener, OnItemViewClickedListener, ConfirmListener {

    // As the grid's key-intercept listener it lets every key through to the grid.
    override fun onInterceptKeyEvent(event: KeyEvent): Boolean = false

    /**
     * Runs after the user confirms clearing, and resets storage, in-memory data and UI in that
     * order so the empty state matches the database.
     */
    override fun onClear() {
        // A null where-clause makes SQLiteDatabase.delete remove every row of the table.
        fragment.recentDbHelper?.writableDatabase?.delete("data", null, null)
        fragment.recentItems?.clear()
        fragment.rowsAdapter?.clear()
        fragment.S(fragment.rowsAdapter)
        fragment.actionLayout?.visibility = View.GONE
        // The empty layout is reused for this message, so the text is set before the layout is
        // made visible.
        fragment.emptyText?.text = "No Recent Activity"
        fragment.emptyLayout?.visibility = View.VISIBLE
        DialogUtils.showToast(fragment.activity, "Recent List အားလုံးကို ဖယ်ရှားပြီးပါပြီ")
    }

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, clicked: Any?, rowViewHolder: RowPresenter.ViewHolder?, rowItem: Row?) {
        // The cast runs before the status check, so a row that is not a ListRow throws even when
        // nothing would open.
        val row = rowItem as ListRow
        // A missing key reads as "inactive", so any value other than exactly "active" falls
        // through to the dialog branches.
        if (fragment.apiServerLoad?.prefs?.getString("status", "inactive") == "active") {
            val rec = clicked as Recent
            val values = ContentValues()
            values.put("time", System.currentTimeMillis())
            // Only an existing row has its time bumped to now; an entry with no row is not
            // inserted here.
            if (fragment.recentDbHelper?.exists(rec.vd_id.toString()) == true) {
                fragment.recentDbHelper?.update(values, rec.vd_id.toString())
            }
            if (rec.type == "tvseries") {
                fragment.activity?.let {
                    val item = rec.playitem
                    // Entries whose player field is the string "0" go straight to playback, and
                    // any other value opens the details screen; a null playitem makes the click do
                    // nothing.
                    if (rec.player == "0") {
                        item?.let {
                            // The series copy carries vd_id, position, episode name, seasons and
                            // item, while the title comes from the recent entry rather than the
                            // play item.
                            val play_item = PlayItem().apply {
                                vd_id = rec.vd_id
                                id = item.id
                                // The resume point is looked up in the cache helper by the play
                                // item's id as a string, not by vd_id.
                                mStartingPosition = fragment.cacheDbHelper?.getSavedPosition(item.id.toString())
                                setPosition(item.position)
                                title = rec.title
                                episodes_name = item.episodes_name
                                videoType = item.videoType
                                videoUrl = item.videoUrl
                                setItem(item.item)
                                seasons = item.seasons
                                setCategory(item.category)
                            }
                            val intent = Intent(fragment.activity, PlayerActivity::class.java).apply {
                                putExtra("com.dradelin.recommendations.extra.MOVIE", play_item as Serializable)
                            }
                            fragment.activity?.startActivity(intent)
                        }
                    } else {
                        // The details screen gets only identity and artwork extras, no play item
                        // or resume position.
                        val intent: Intent =
                            Intent(fragment.activity, SeriesDetailsActivity::class.java)
                        intent.putExtra("id", rec.vd_id)
                        intent.putExtra("name", rec.title)
                        intent.putExtra("poster_url", rec.poster_url)
                        intent.putExtra("thumbnail_url", rec.thumbnail_url)
                        fragment.activity?.startActivity(intent)
                    }
                }
            } else {
                fragment.activity?.let {
                    if (rec.player == "0") {
                        val item = rec.playitem
                        item?.let {
                            // Unlike the series branch, the movie copy takes its title from the
                            // play item and carries videoList, with no vd_id, position or seasons.
                            val play_item = PlayItem()
                            play_item.id = item.id
                            play_item.title = item.title
                            play_item.mStartingPosition = fragment.cacheDbHelper?.getSavedPosition(item.id.toString())
                            play_item.videoType = item.videoType
                            play_item.videoUrl = item.videoUrl
                            play_item.videoList = item.videoList
                            play_item.category = item.category
                            val intent = Intent(fragment.activity, PlayerActivity::class.java).apply {
                                // It uses the same extra key as the series branch, so the player
                                // receives both kinds of PlayItem the same way.
                                putExtra("com.dradelin.recommendations.extra.MOVIE", play_item as Serializable)
                            }
                            fragment.activity?.startActivity(intent)
                        }
                    } else {
                        // This mirrors the series details launch but targets MovieDetailsActivity
                        // with the same four extras.
                        val intent: Intent =
                            Intent(fragment.activity, MovieDetailsActivity::class.java)
                        intent.putExtra("id", rec.vd_id)
                        intent.putExtra("name", rec.title)
                        intent.putExtra("poster_url", rec.poster_url)
                        intent.putExtra("thumbnail_url", rec.thumbnail_url)
                        fragment.activity?.startActivity(intent)
                    }
                }
            }
        }
        // Without an active status the item is not opened; a full-screen dialog is shown instead
        else if (fragment.apiServerLoad?.loginStatus!!.not()) {
            val dialog = fragment.activity?.let {
                // The two dialog branches differ only in this second argument: 0 when loginStatus
                // is false, 1 when it is true.
                QrCodeDialog2(it, 0).apply {
                    // The transparent background and MATCH_PARENT layout let the dialog's own
                    // layout fill the whole screen without the default window frame.
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
            dialog?.show()
        }
        else {
            val dialog = fragment.activity?.let {
                QrCodeDialog2(it, 1).apply {
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
            dialog?.show()
        }

    }
}
