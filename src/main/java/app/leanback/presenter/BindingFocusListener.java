/*
 * Reacts to focus changes on a card built from CardBinding. Gaining focus enlarges the view, shows
 * the overlay, raises the card and swaps the title background, and losing focus reverses each
 * step. onFocusChange picks the drawable pair by kind, and applyFocus does the view work.
 */
package app.leanback.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.util.JsonUtils;

import bindings.CardBinding;

import com.dradelin.R;

/**
 * OnFocusChangeListener that scales the card and updates its views on focus.
 * Uses ViewBinding (CardBinding) to access views directly.
 */
public final class BindingFocusListener implements View.OnFocusChangeListener {
    /**
     * Selects the drawable pair in onFocusChange, and every value, including ones outside 0 to 2,
     * currently yields the same two edge drawables.
     */
    public final int kind;
    public final CardBinding binding;

    public BindingFocusListener(CardBinding binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0:
                applyFocus(binding, v, hasFocus, R.drawable.bg_button_focused_edge, R.drawable.bg_button_unfocused_edge);
                break;
            case 1:
                applyFocus(binding, v, hasFocus, R.drawable.bg_button_focused_edge, R.drawable.bg_button_unfocused_edge);
                break;
            case 2:
            default:
                applyFocus(binding, v, hasFocus, R.drawable.bg_button_focused_edge, R.drawable.bg_button_unfocused_edge);
                break;
        }
    }

    private static void applyFocus(CardBinding binding, View view, boolean focused, int focusedBg, int unfocusedBg) {
        CardView card = binding.card;
        View scaleLayout = binding.focusOverlay;
        TextView titleText = binding.titleText;

        // Focus scales to 1.08 and blur returns to 1.0, both over 150L. Unfocused elevation here
        // is 0, not the 2 that ButtonFocusListener uses.
        if (focused) {
            JsonUtils.animateScale(view, 1.08f, 1.08f, 150L);
            scaleLayout.setVisibility(View.VISIBLE);
            card.setCardElevation(16f);
            titleText.setBackgroundResource(focusedBg);
            titleText.setSelected(true);
        } else {
            JsonUtils.animateScale(view, 1.0f, 1.0f, 150L);
            scaleLayout.setVisibility(View.GONE);
            card.setCardElevation(0f);
            titleText.setBackgroundResource(unfocusedBg);
            titleText.setSelected(false);
        }
    }
}
