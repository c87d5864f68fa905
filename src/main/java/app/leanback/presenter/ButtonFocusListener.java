/*
 * Applies the same focus treatment as BindingFocusListener, but to CardItemBinding cards. Focus
 * scales the view to 1.08, shows the focus overlay, raises elevation to 16 and applies
 * bg_button_focused with the title selected. Losing focus restores scale 1.0, hides the overlay,
 * drops elevation to 2 and applies bg_button_unfocused.
 */
package app.leanback.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.util.JsonUtils;

import com.dradelin.R;

import views.CardItemBinding;

/**
 * OnFocusChangeListener that scales the card and updates its views on focus.
 * Uses ViewBinding (CardItemBinding) to access views directly.
 */
public final class ButtonFocusListener implements View.OnFocusChangeListener {
    /**
     * Any kind value, whether matched or falling to default, passes the same bg_button_focused and
     * bg_button_unfocused pair.
     */
    public final int kind;
    public final CardItemBinding binding;

    public ButtonFocusListener(CardItemBinding binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0:
                applyFocus(binding, v, hasFocus, R.drawable.bg_button_focused, R.drawable.bg_button_unfocused);
                break;
            case 1:
                applyFocus(binding, v, hasFocus, R.drawable.bg_button_focused, R.drawable.bg_button_unfocused);
                break;
            case 2:
            default:
                applyFocus(binding, v, hasFocus, R.drawable.bg_button_focused, R.drawable.bg_button_unfocused);
                break;
        }
    }

    private static void applyFocus(CardItemBinding binding, View view, boolean focused, int focusedBg, int unfocusedBg) {
        CardView card = binding.card;
        View scaleLayout = binding.focusOverlay;
        TextView titleText = binding.titleText;

        if (focused) {
            JsonUtils.animateScale(view, 1.08f, 1.08f, 150L);
            scaleLayout.setVisibility(View.VISIBLE);
            card.setCardElevation(16f);
            titleText.setBackgroundResource(focusedBg);
            // The selected state lets the title's state-based drawables, and any marquee
            // ellipsizing set on it, respond; blur clears it.
            titleText.setSelected(true);
        } else {
            JsonUtils.animateScale(view, 1.0f, 1.0f, 150L);
            scaleLayout.setVisibility(View.GONE);
            // Unfocused cards keep an elevation of 2, so they still cast a small shadow, unlike
            // the 0 used in BindingFocusListener.
            card.setCardElevation(2f);
            titleText.setBackgroundResource(unfocusedBg);
            titleText.setSelected(false);
        }
    }
}
