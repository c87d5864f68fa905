/*
 * Builds Leanback cards for MovieRp.Dradelin items with the same flow as ContentPresenter, but
 * wraps the binding in a HeaderViewHolder. The title is drawn in the abel font. onCreateViewHolder
 * also creates the ApiServerLoad whose key, code and img values onBindViewHolder needs, so create
 * must run before bind.
 */
package app.leanback.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.diagnostic.DialogUtils
import com.dradelin.R
import views.CardItemBinding
import com.bumptech.glide.d_2
import com.dradelin.response.MovieRp
import com.dradelin.utility.ApiServerLoad
import androidx.core.content.res.ResourcesCompat as FontLoader

internal class MoviePresenter : Presenter() {
    /**
     * Overwritten on each onCreateViewHolder with an instance built from the parent's context; it
     * is lateinit, so a bind before any create throws.
     */
    lateinit var apiServerLoad: ApiServerLoad

    /** It is called when Adapter needs a View of type Presenter */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val v = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        v.root.isFocusable = true
        v.root.isFocusableInTouchMode = true
        // The second argument is 1 here, where ContentPresenter passes 0.
        v.root.onFocusChangeListener = ButtonFocusListener(v, 1)
        v.root.requestLayout()
        apiServerLoad = ApiServerLoad(parent.context)
        return HeaderViewHolder(v)
    }

    /** It is called when Adapter needs to bind an object or data to a ViewHolder */
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // Throws if item is null or is not a MovieRp.Dradelin.
        val movie = item as MovieRp.Dradelin
        val binding = (viewHolder as HeaderViewHolder).binding
        // When title is null, neither the font nor the text is set, while release is always
        // assigned.
        movie.title?.let {
            binding.titleView.typeface = FontLoader.getFont(binding.titleView.context, R.font.abel)
            binding.titleView.text = it
        }
        binding.releaseView.text = movie.release
        val nativeAppKey = apiServerLoad.nativeAppKey
        val nativeAppCode = apiServerLoad.nativeAppCode
        // thumbnail_url wins unless it is null or empty, in which case poster_url is used.
        val imageUrl = d_2.k(
            nativeAppKey, nativeAppCode,
            if (!movie.thumbnail_url.isNullOrEmpty()) movie.thumbnail_url else movie.poster_url
        )
        val serverPath = d_2.k(nativeAppKey, nativeAppCode, apiServerLoad.img)
        // A slash is added only when missing, so "img" and "img/" both become "img/". With
        // "/a.jpg" as the image path, url1 is "img/a.jpg".
        val mainPath = if (serverPath.endsWith("/")) serverPath else "$serverPath/"
        val url1 = "$mainPath${imageUrl.removePrefix("/")}"
        val url2 = "https://static.portal.example/${imageUrl.removePrefix("/")}"
        DialogUtils.loadImage(binding.posterView, url1, url2, binding.thumbnailView)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }

}
