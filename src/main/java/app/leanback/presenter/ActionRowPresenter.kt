/*
 * Draws leanback row headers from ItemData in one of two styles, chosen by the constructor's type.
 * Style 0 shows a share button that is hidden for kind "A". Any other type always wires the
 * button, with a different ClickDispatcher code and argument order. Both styles inflate the same
 * layout, set the title, and push the first row (index "0") down with extra top padding. Unbinding
 * and selection level changes do nothing.
 */
package app.leanback.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowHeaderPresenter
import app.listener.ClickDispatcher
import com.dradelin.R
import app.model.ItemData

class ActionRowPresenter(val activity: FragmentActivity, val type: Int) : RowHeaderPresenter() {

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, o: Any) {
        when (type) {
            0 -> {
                // The item must be a ListRow whose header item is an ItemData, or the cast throws.
                val item = (o as ListRow).headerItem as ItemData
                val itemView = viewHolder.view
                val v = itemView.findViewById<View>(R.id.tv_title) as TextView

                val relativeLayout = itemView.findViewById<View>(R.id.rel_layout) as RelativeLayout
                val btnShare = itemView.findViewById<View>(R.id.btn_share) as LinearLayout

                // Top padding is in pixels (70 here, 80 in the other style). It is only applied,
                // never reset, and only for the row whose index is the string "0".
                if (item.index == "0") {
                    relativeLayout.setPadding(
                        relativeLayout.paddingLeft,
                        70,
                        relativeLayout.paddingRight,
                        relativeLayout.paddingBottom
                    )
                }

                // The kind is rendered through a string template, so a null kind compares as
                // "null" and keeps the button visible.
                if ("${item.kind}" == "A") {
                    // Both branches set visibility, so a recycled header never keeps the state
                    // left by a previous row.
                    btnShare.visibility = View.GONE
                } else {
                    btnShare.visibility = View.VISIBLE
                }

                // The cast accepts a null title but throws for any non-String title.
                v.text = item.title as String?
                btnShare.setOnClickListener(ClickDispatcher(item, 7, this))
            }

            else -> {
                // Same header cast as style 0. This style leaves the button's visibility as
                // inflated.
                val item = (o as ListRow).headerItem as ItemData
                val itemView = viewHolder.view
                val v = itemView.findViewById<View>(R.id.tv_title) as TextView

                val relativeLayout = itemView.findViewById<View>(R.id.rel_layout) as RelativeLayout
                val btnDetail = itemView.findViewById<View>(R.id.btn_share) as LinearLayout

                if (item.index == "0") {
                    relativeLayout.setPadding(
                        relativeLayout.paddingLeft,
                        80,
                        relativeLayout.paddingRight,
                        relativeLayout.paddingBottom
                    )
                }

                v.text = item.title as String?
                btnDetail.setOnClickListener(ClickDispatcher(this, 6, item))
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}

    override fun onCreateViewHolder(viewGroup: ViewGroup): Presenter.ViewHolder {
        when (type) {
            0 -> {
                val layoutInflater =
                    viewGroup.context.getSystemService("layout_inflater") as LayoutInflater
                // Inflated without a parent, so the layout params declared on the layout root are
                // not applied.
                val inflate = layoutInflater.inflate(R.layout.custom_list_row_layout, null)
                return RowHeaderPresenter.ViewHolder(inflate)
            }

            else -> {
                val layoutInflater =
                    viewGroup.context.getSystemService("layout_inflater") as LayoutInflater
                val inflate = layoutInflater.inflate(R.layout.custom_list_row_layout, null)
                return RowHeaderPresenter.ViewHolder(inflate)
            }
        }
    }

    /**
     * Left empty, so the header does not react to selection level changes.
     */
    override fun onSelectLevelChanged(holder: RowHeaderPresenter.ViewHolder) {}

}
