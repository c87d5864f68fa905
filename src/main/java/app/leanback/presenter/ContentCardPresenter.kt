/*
 * Renders category entries (genres, stars, countries and any other type) as colored cards whose
 * look follows focus. Binding picks a badge label, an icon and focused fill and text colors from
 * the lowercased type. It applies the focused or unfocused palette at once through
 * bindFocusColors, then installs a CardFocusAnimator with the same colors for later focus changes.
 * onCreateViewHolder only inflates the card and makes it focusable.
 */
package app.leanback.presenter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.dradelin.R
import com.dradelin.response.CategoryRp
import views.CardViewBinding
import java.util.Locale

class ContentCardPresenter() : Presenter() {

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        val contentItem = item as CategoryRp.Dradelin.Content
        val holder = viewHolder as PosterViewHolder
        val view = holder.view
        // Density is needed because card elevation is set in pixels.
        val density = view.context.resources.displayMetrics.density

        // Matching is case-insensitive, so "Actor" becomes "actor". A null type is treated as
        // "genre".
        val type = contentItem.type?.lowercase(Locale.ROOT) ?: "genre"

        // Populate text & typed icons
        val binding = holder.binding
        val name = binding.title
        val badge = binding.badge
        val icon  = binding.icon
        name.text  = contentItem.name
        // "star" and "actor" share one look. Any other type shows its own name uppercased with the
        // genre icon, so "director" gets the badge "DIRECTOR".
        when (type) {
            "genre" -> {
                badge.text = "GENRE"
                icon.setImageResource(R.drawable.ic_genre)
            }
            "star", "actor" -> {
                badge.text = "STAR"
                icon.setImageResource(R.drawable.ic_star)
            }
            "country" -> {
                badge.text = "COUNTRY"
                icon.setImageResource(R.drawable.ic_country)
            }
            else -> {
                badge.text = type.uppercase(Locale.ROOT)
                icon.setImageResource(R.drawable.ic_genre)
            }
        }

        // The focused fill and the badge and icon tint depend on the type. The unfocused colors
        // are the same for every type.
        val fillFocused   = when (type) {
            "genre" -> Color.parseColor("#9F1239")
            "star", "actor" -> Color.parseColor("#B45309")
            "country" -> Color.parseColor("#0284C7")
            else    -> Color.parseColor("#4F46E5")
        }
        val fillUnfocused = Color.parseColor("#181E2C")
        val textFocused   = when (type) {
            "genre" -> Color.parseColor("#FECDD3")
            "star", "actor" -> Color.parseColor("#FDE68A")
            "country" -> Color.parseColor("#BAE6FD")
            else    -> Color.parseColor("#C7D2FE")
        }
        val textUnfocused = Color.parseColor("#94A3B8")

        // Applied with the current focus state, so a recycled card that already has focus shows
        // the right palette before any focus change.
        bindFocusColors(
            holder,
            fillFocused, density,
            textFocused, fillUnfocused, textUnfocused,
            view.hasFocus()
        )

        // Re-apply the focus colours whenever focus changes
        view.onFocusChangeListener = CardFocusAnimator(
            holder,
            fillFocused, density,
            textFocused, fillUnfocused, textUnfocused
        )
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val _binding = CardViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        _binding.card.isFocusable           = true
        _binding.card.isFocusableInTouchMode = true
        return PosterViewHolder(_binding)
    }

    companion object {
        /**
         * Callable as a static method, without going through the companion instance.
         */
        @JvmStatic
        fun bindFocusColors(
            holder: PosterViewHolder,
            fillFocused: Int, density: Float,
            textFocused: Int,
            fillUnfocused: Int, textUnfocused: Int,
            isFocused: Boolean
        ) {
            if (isFocused) {
                holder.binding.card.setCardBackgroundColor(fillFocused)
                // Elevation is 12 × density when focused and 2 × density otherwise, for example 24
                // px and 4 px at density 2.
                holder.binding.card.cardElevation = 6f * 2 * density
                // Title color does not depend on the type: white when focused, one fixed light
                // color otherwise.
                holder.binding.title.setTextColor(Color.WHITE)
                holder.binding.badge.setTextColor(textFocused)
                holder.binding.icon.imageTintList = ColorStateList.valueOf(textFocused)
            } else {
                holder.binding.card.setCardBackgroundColor(fillUnfocused)
                holder.binding.card.cardElevation = 1f * 2 * density
                holder.binding.title.setTextColor(Color.parseColor("#F1F5F9"))
                holder.binding.badge.setTextColor(textUnfocused)
                holder.binding.icon.imageTintList = ColorStateList.valueOf(textUnfocused)
            }
        }
    }
}
