/*
 * Builds ranked cards for HomeRp.Dradelin.Content items from item_rank_card, binding child views
 * by hand through ViewBindings. onCreateViewHolder looks up each required child in a fixed nested
 * order and throws, naming the first one not found. Otherwise it wraps them in an
 * ActionCardBinding inside a LinearViewHolder and creates the ApiServerLoad that binding reads.
 * onBindViewHolder sets the text, sizes the rank number by its character count and builds two
 * image URLs, preferring the poster over the thumbnail.
 */
package app.leanback.presenter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.leanback.widget.Presenter
import androidx.viewbinding.ViewBindings
import app.diagnostic.DialogUtils
import com.bumptech.glide.d_2
import com.dradelin.R
import com.dradelin.response.HomeRp
import com.dradelin.utility.ApiServerLoad
import app.databinding.ActionCardBinding
import app.textinput.FocusChangeListener

internal class RankPresenter : Presenter() {
    /**
     * Lateinit, and reassigned on every onCreateViewHolder from the parent's context;
     * onBindViewHolder reads it, so binding before any create throws.
     */
    lateinit var apiServerLoad: ApiServerLoad

    /** It is called when Adapter needs a View of type Presenter */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false, so the view is returned unattached for the adapter to add.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_rank_card, parent, false)
        // id of the view being looked up, named in the error when it is missing
        var id = 2131427510
        // Each step stores its id in id before the lookup, so when the chain stops at a null
        // result, id still holds the id of the view that was not found.
        val layout = ViewBindings.findChildViewById<CardView>(v, 2131427510)
        if (layout != null) {
            id = 2131427522
            // This view is only required to exist; it is not passed to ActionCardBinding.
            if ((ViewBindings.findChildViewById<View>(v, 2131427522) as CardView?) != null) {
                id = 2131427746
                val contentView = ViewBindings.findChildViewById<View>(v, 2131427746)
                if (contentView != null) {
                    id = 2131427822
                    val posterView = ViewBindings.findChildViewById<ImageView>(v, 2131427822)
                    if (posterView != null) {
                        id = 2131427823
                        val thumbnailView = ViewBindings.findChildViewById<ImageView>(v, 2131427823)
                        if (thumbnailView != null) {
                            id = 2131428284
                            val titleView = ViewBindings.findChildViewById<TextView>(v, 2131428284)
                            if (titleView != null) {
                                id = 2131428361
                                val rankView = ViewBindings.findChildViewById<TextView>(v, 2131428361)
                                if (rankView != null) {
                                    id = 2131428409
                                    val releaseView = ViewBindings.findChildViewById<TextView>(v, 2131428409)
                                    if (releaseView != null) {
                                        // Throws ClassCastException if the layout's root is not a
                                        // LinearLayout.
                                        val root = v as LinearLayout
                                        val card = ActionCardBinding(
                                            root, layout, contentView, posterView, thumbnailView,
                                            titleView, rankView, releaseView
                                        )
                                        root.isFocusable = true
                                        root.isFocusableInTouchMode = true
                                        // The second argument is 6 here and 5 in RecentPresenter.
                                        root.onFocusChangeListener = FocusChangeListener(card, 6)
                                        root.requestLayout()
                                        apiServerLoad = ApiServerLoad(parent.context)
                                        return LinearViewHolder(card)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored id into a
        // readable name for the message.
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /** It is called when Adapter needs to bind an object or data to a ViewHolder */
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // Throws if item is null or is not a Content.
        val content = item as HomeRp.Dradelin.Content
        val binding = (viewHolder as LinearViewHolder).binding
        binding.titleView.text = content.title
        binding.releaseView.text = content.release
        // A null rank defaults to "1". Every "#" is removed and the result is trimmed, so "#12 "
        // becomes "12", and a rank of just "#" becomes empty and then "1" on the next line.
        val number = (content.rank ?: "1").replace("#", "").trim()
        val used = number.ifEmpty { "1" }
        val rankView = binding.rankView
        rankView.text = used
        // Screen density converts the dp widths below into pixels.
        val value = binding.root.context.resources.displayMetrics.density
        // Ranks of two or more characters get smaller text in a wider box. "12" is drawn at 54sp
        // in 72dp, which is 144px at density 2.0, while "3" is drawn at 78sp in 55dp, which is
        // 110px. Only the character count matters, so "10" and "99" take the same branch.
        if (used.length > 1) {
            rankView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 54f)
            val layout: ViewGroup.LayoutParams = rankView.layoutParams
            layout.width = (72 * value).toInt()
            rankView.layoutParams = layout
        } else {
            rankView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 78f)
            val layout: ViewGroup.LayoutParams = rankView.layoutParams
            layout.width = (55 * value).toInt()
            rankView.layoutParams = layout
        }
        val nativeAppKey = apiServerLoad.nativeAppKey
        val nativeAppCode = apiServerLoad.nativeAppCode
        // Unlike ContentPresenter, poster_url is preferred here, and thumbnail_url is used only
        // when the poster is null or empty.
        val imageUrl = d_2.k(
            nativeAppKey, nativeAppCode,
            if (!content.poster_url.isNullOrEmpty()) content.poster_url else content.thumbnail_url
        )
        val serverPath = d_2.k(nativeAppKey, nativeAppCode, apiServerLoad.img)
        // A trailing slash is added only when missing, so joining it with the image path, minus
        // one leading slash, gives a single separator.
        val mainPath = if (serverPath.endsWith("/")) serverPath else "$serverPath/"
        val url1 = "$mainPath${imageUrl.removePrefix("/")}"
        val url2 = "https://static.portal.example/${imageUrl.removePrefix("/")}"
        DialogUtils.loadImage(binding.posterView, url1, url2, binding.thumbnailView)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
