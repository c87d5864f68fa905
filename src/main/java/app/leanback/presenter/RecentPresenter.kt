/*
 * Builds cards for Recent entries from item_recent_card, binding child views by hand through
 * ViewBindings. onCreateViewHolder looks up each required child in turn and throws, naming the
 * first one not found. Otherwise it wraps them in a CardBinding inside a PosterCardViewHolder and
 * creates the ApiServerLoad that binding depends on. onBindViewHolder sets the title, picks a
 * player icon from the player field and builds two image URLs from the poster or thumbnail path.
 */
package app.leanback.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.leanback.widget.Presenter
import androidx.viewbinding.ViewBindings
import app.diagnostic.DialogUtils
import com.bumptech.glide.d_2
import com.dradelin.R
import com.dradelin.response.Recent
import com.dradelin.utility.ApiServerLoad
import app.databinding.CardBinding
import app.textinput.FocusChangeListener

internal class RecentPresenter : Presenter() {
    /**
     * Lateinit and replaced on every onCreateViewHolder with one built from the parent's context,
     * so a bind before any create throws.
     */
    lateinit var apiServerLoad: ApiServerLoad

    /** It is called when Adapter needs a View of type Presenter */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_recent_card, parent, false)
        // id of the view being looked up, named in the error when it is missing
        var id = 2131427746
        // id is updated before each lookup, so the exception below names the view whose lookup
        // returned null.
        val contentView = ViewBindings.findChildViewById<View>(v, 2131427746)
        if (contentView != null) {
            id = 2131427822
            val posterView = ViewBindings.findChildViewById<ImageView>(v, 2131427822)
            if (posterView != null) {
                id = 2131427823
                val thumbnailView = ViewBindings.findChildViewById<ImageView>(v, 2131427823)
                if (thumbnailView != null) {
                    id = 2131427915
                    val iconView = ViewBindings.findChildViewById<ImageView>(v, 2131427915)
                    if (iconView != null) {
                        id = 2131428284
                        val titleView = ViewBindings.findChildViewById<TextView>(v, 2131428284)
                        if (titleView != null) {
                            // Throws ClassCastException if the layout's root is not a CardView.
                            val root = v as CardView
                            val card = CardBinding(root, contentView, posterView, thumbnailView, iconView, titleView)
                            root.isFocusable = true
                            root.isFocusableInTouchMode = true
                            root.onFocusChangeListener = FocusChangeListener(card, 5)
                            root.requestLayout()
                            apiServerLoad = ApiServerLoad(parent.context)
                            return PosterCardViewHolder(card)
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; the id is turned into its
        // resource name for the message.
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /** It is called when Adapter needs to bind an object or data to a ViewHolder */
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // Throws if item is null or is not a Recent.
        val recent = item as Recent
        val binding = (viewHolder as PosterCardViewHolder).binding
        binding.titleView.text = recent.title
        // "0" selects the ExoPlayer icon and "1" the VLC icon. Any other value, including null,
        // falls through to the MX Player icon.
        binding.iconView.setImageResource(
            if (recent.player == "0") {
                R.drawable.exoplayer_icon
            } else if (recent.player == "1") {
                R.drawable.vlc_icon
            } else {
                R.drawable.mx_player_icon
            }
        )
        val nativeAppKey = apiServerLoad.nativeAppKey
        val nativeAppCode = apiServerLoad.nativeAppCode
        // poster_url is preferred, and thumbnail_url is used only when the poster is null or
        // empty.
        val imageUrl = d_2.k(
            nativeAppKey, nativeAppCode,
            if (!recent.poster_url.isNullOrEmpty()) recent.poster_url else recent.thumbnail_url
        )
        val serverPath = d_2.k(nativeAppKey, nativeAppCode, apiServerLoad.img)
        // A slash is appended only when missing, so "img" becomes "img/". With an image path of
        // "/p.png", url1 is "img/p.png".
        val mainPath = if (serverPath.endsWith("/")) serverPath else "$serverPath/"
        val url1 = "$mainPath${imageUrl.removePrefix("/")}"
        // The second URL puts the same stripped path under a fixed host, and both URLs go to
        // DialogUtils.loadImage together with the poster and thumbnail views.
        val url2 = "https://static.portal.example/${imageUrl.removePrefix("/")}"
        DialogUtils.loadImage(binding.posterView, url1, url2, binding.thumbnailView)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
