/*
 * Builds Leanback cards for HomeRp.Dradelin.Content items from the CardItemBinding layout.
 * onCreateViewHolder makes the card root focusable, wraps the binding in a FooterViewHolder and
 * creates the ApiServerLoad that onBindViewHolder reads later, so a bind must follow at least one
 * create. Binding sets the title and release text, then builds two image URLs for the poster and
 * thumbnail views.
 */
package app.leanback.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.diagnostic.DialogUtils
import views.CardItemBinding
import com.bumptech.glide.d_2
import com.dradelin.response.HomeRp
import com.dradelin.utility.ApiServerLoad

internal class ContentPresenter : Presenter() {

    /**
     * Replaced on every onCreateViewHolder call with one built from that parent's context; reading
     * it before any create throws because it is lateinit.
     */
    lateinit var apiServerLoad: ApiServerLoad

    /** It is called when Adapter needs a View of type Presenter */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val v = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        v.root.isFocusable = true
        v.root.isFocusableInTouchMode = true
        v.root.onFocusChangeListener = ButtonFocusListener(v, 0)
        v.root.requestLayout()
        apiServerLoad = ApiServerLoad(parent.context)
        return FooterViewHolder(v)
    }

    /** It is called when Adapter needs to bind an object or data to a ViewHolder */
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // Throws if item is null or is not a Content.
        val content = item as HomeRp.Dradelin.Content
        val binding = (viewHolder as FooterViewHolder).binding
        binding.titleView.text = content.title
        binding.releaseView.text = content.release
        val nativeAppKey = apiServerLoad.nativeAppKey
        val nativeAppCode = apiServerLoad.nativeAppCode
        // The thumbnail path is preferred, and poster_url is used only when thumbnail_url is null
        // or empty.
        val imageUrl = d_2.k(
            nativeAppKey, nativeAppCode,
            if (!content.thumbnail_url.isNullOrEmpty()) content.thumbnail_url else content.poster_url
        )
        val serverPath = d_2.k(nativeAppKey, nativeAppCode, apiServerLoad.img)
        val mainPath = if (serverPath.endsWith("/")) serverPath else "$serverPath/"
        // One leading slash is stripped from the image path so that it joins mainPath's trailing
        // slash without doubling it.
        val url1 = "$mainPath${imageUrl.removePrefix("/")}"
        val url2 = "https://static.portal.example/${imageUrl.removePrefix("/")}"
        DialogUtils.loadImage(binding.posterView, url1, url2, binding.thumbnailView)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
