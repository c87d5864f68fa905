/*
 * Binds live match entries to cards by setting the title and loading the poster with Picasso. The
 * image base and the poster path are each passed through d_2.k with the app key and code, then
 * joined directly. ApiServerLoad is created in onCreateViewHolder, so that must run before bind.
 */
package app.leanback.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import bindings.CardBinding
import com.dradelin.response.LiveMatchesRp
import com.dradelin.utility.ApiServerLoad
import com.squareup.picasso.Picasso
import network.DetailHolder

class LiveMatchPresenter : Presenter() {

    lateinit var apiServerLoad: ApiServerLoad

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        val liveMatches = item as LiveMatchesRp.Dradelin
        val binding = (viewHolder as DetailViewHolder).binding
        binding.title.text =
            liveMatches.title
        // Load poster image
        val apiKey = apiServerLoad.getNativeAppKey()
        val packageCode = apiServerLoad.getNativeAppCode()
        val loader = Picasso.get()
        // The two parts are concatenated as they are. Base "h/img/" and path "p.jpg" give
        // "h/img/p.jpg", so the separating slash has to come from one of the parts.
        val absright = com.bumptech.glide.d_2.k(
            apiKey, packageCode,
            apiServerLoad.getImg()
        ) +
                com.bumptech.glide.d_2.k(
                    apiKey, packageCode,
                    liveMatches.poster_url
                )
        val request = loader.load(absright)
        // DetailHolder, built from this view holder and 20, is the Picasso callback for the result
        // of the load.
        request.into(
            binding.poster,
            DetailHolder(viewHolder, 20)
        )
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
        // Listener code 1 here, where the home and channel presenters use 0 and 2.
        root.setOnFocusChangeListener(BindingFocusListener(binding, 1))
        root.requestLayout()
        apiServerLoad = ApiServerLoad(parent.context)
        return DetailViewHolder(binding)
    }
}
