/*
 * Binds home content items to banner cards the same way the channel cards are bound. It sets the
 * title, then builds a poster URL from the image base and the poster or thumbnail path, both run
 * through d_2.k with the app key and code. Holders are BannerViewHolder, which bind relies on when
 * casting, and the focus listener gets code 0.
 */
package app.leanback.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.diagnostic.DialogUtils
import bindings.CardBinding
import com.dradelin.response.HomeRp
import com.dradelin.utility.ApiServerLoad

class HomeCardPresenter() : Presenter() {

    /**
     * Set in onCreateViewHolder; a bind before any holder is created would throw because it is
     * still uninitialized.
     */
    lateinit var apiServerLoad: ApiServerLoad

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        val contentItem = item as HomeRp.Dradelin.Content
        val binding = (viewHolder as BannerViewHolder).binding
        binding.title.text =
            contentItem.title
        // Load poster image
        val apiKey = apiServerLoad.getNativeAppKey()
        val packageCode = apiServerLoad.getNativeAppCode()
        // A blank poster_url is skipped in favor of thumbnail_url.
        val imgPath = contentItem.poster_url
            ?.takeIf { it.isNotEmpty() }
            ?: contentItem.thumbnail_url
        var url = com.bumptech.glide.d_2.k(
            apiKey,
            packageCode,
            imgPath
        )
        var img = com.bumptech.glide.d_2.k(
            apiKey,
            packageCode,
            apiServerLoad.getImg()
        )
        // The slash is added to the base and removed from the path. "base" + "/x.png" and "base/"
        // + "x.png" both give "base/x.png".
        if (!img.endsWith("/")) img += "/"
        if (url.startsWith("/")) url = url.substring(1)
        val remoteUrl = "$img$url"
        // Same relative path on a fixed host, passed to loadImage as the second URL.
        val assetUrl = "https://static.example/$url"
        DialogUtils.loadImage(binding.poster, remoteUrl, assetUrl, binding.overlay)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val binding = CardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
        val root = binding.root
        root.isFocusable = true
        root.isFocusableInTouchMode = true
        root.setOnFocusChangeListener(BindingFocusListener(binding, 0))
        root.requestLayout()
        apiServerLoad = ApiServerLoad(parent.context)
        return BannerViewHolder(binding)
    }
}
