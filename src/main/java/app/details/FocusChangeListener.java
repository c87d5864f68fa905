/*
 * Scales focused views up and back with a 150 ms animation, and for kind 29 also swaps the opacity
 * of the card's title and type lines; each view gets its own instance, and kind is read on every
 * focus change with no other state kept.
 */
package app.details;

import android.view.View;

import com.dradelin.R;

/**
 * Focus look of the app's buttons, rows and cards; kind tells the views apart (2..25 buttons and
 * list rows of dialogs, adapters and screens, 29 the home slider card). A focused view grows to
 * 1.05 over 150 ms and shrinks back when it loses focus; the slider card also brings its title
 * and type lines from their resting 60 % / 50 % opacity to full.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;

    public FocusChangeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        float scale = hasFocus ? 1.05f : 1.0f;
        v.animate().scaleX(scale).scaleY(scale).setDuration(150).start();
        if (kind == 29) {
            View title = v.findViewById(R.id.card_title);
            View type = v.findViewById(R.id.card_type);
            // Views without these ids are skipped, so kind 29 on another layout only scales.
            if (title != null) title.setAlpha(hasFocus ? 1.0f : 0.6f);
            if (type != null) type.setAlpha(hasFocus ? 1.0f : 0.5f);
        }
    }
}
