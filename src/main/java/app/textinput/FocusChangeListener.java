/*
 * Reacts to focus changes for several unrelated targets, chosen by the type passed with the
 * target. The delegate cases re-check end icon visibility. The binding cases restyle the view: on
 * focus they scale it up and whiten or highlight its parts, and on blur they revert. Any type
 * above 5 falls through to the ActionCardBinding case.
 */
package app.textinput;

import app.binding.FragmentHomeBinding;
import app.databinding.ActionCardBinding;
import app.databinding.CardBinding;
import app.util.JsonUtils;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.internal.measurement.H1_2;

public final class FocusChangeListener implements View.OnFocusChangeListener {

  public final int type;
  public final Object target;

  public FocusChangeListener(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    switch (type) {
      case 0:
        {
          ClearTextEndIconDelegate delegate = (ClearTextEndIconDelegate) target;
          // Reuses the clear button's own visibility test, so focus leaving both the field and the
          // icon hides it.
          delegate.animateVisibility(delegate.shouldShowClearButton());
          break;
        }
      case 1:
        {
          DropdownEndIconDelegate delegate = (DropdownEndIconDelegate) target;
          // Focus is recorded before updateState so the state update sees it. On blur the icon
          // hides and dropdownActive resets, so the next touch is treated as a fresh one.
          delegate.focused = hasFocus;
          delegate.updateState();
          if (!hasFocus) {
            delegate.animateVisibility(false);
            delegate.dropdownActive = false;
          }
          break;
        }
      case 2:
        {
          FragmentHomeBinding binding = (FragmentHomeBinding) target;
          // Focus turns the icon and label white and grows the view to 1.06 over 150 ms. Blur sets
          // both to #FF8A80 and returns the view to normal size.
          if (hasFocus) {
            ((ImageView) binding.icon).setColorFilter(Color.WHITE);
            ((TextView) binding.label).setTextColor(Color.WHITE);
            v.animate().scaleX(1.06f).scaleY(1.06f).setDuration(150).start();
          } else {
            ((ImageView) binding.icon).setColorFilter(Color.parseColor("#FF8A80"));
            ((TextView) binding.label).setTextColor(Color.parseColor("#FF8A80"));
            v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start();
          }
          break;
        }
      case 3:
        {
          H1_2 binding = (H1_2) target;
          Intrinsics.checkNotNullParameter(binding, "$binding");
          TextView tv = (TextView) binding.v;
          ImageView img = (ImageView) binding.u;
          if (hasFocus) {
            // -1 is the same opaque white as Color.WHITE, so this case styles exactly like the
            // home binding.
            img.setColorFilter(-1);
            tv.setTextColor(-1);
            v.animate().scaleX(1.06f).scaleY(1.06f).setDuration(150).start();
          } else {
            img.setColorFilter(Color.parseColor("#FF8A80"));
            tv.setTextColor(Color.parseColor("#FF8A80"));
            v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start();
          }
          break;
        }
      case 4:
        {
          ImageView icon = (ImageView) target;
          // A null icon is ignored. Otherwise focus gives full white, and blur gives the partly
          // transparent white #80FFFFFF.
          if (icon != null) {
            if (hasFocus) {
              icon.setColorFilter(Color.parseColor("#FFFFFF"));
            } else {
              icon.setColorFilter(Color.parseColor("#80FFFFFF"));
            }
          }
          break;
        }
      case 5:
        {
          CardBinding binding = (CardBinding) target;
          Intrinsics.checkNotNullParameter(binding, "$binding");
          CardView card = (CardView) binding.card;
          View badge = (View) binding.badge;
          TextView title = (TextView) binding.title;
          // Focus scales the card to 1.06 over 150 ms, shows the badge, raises elevation from 4 to
          // 16, and swaps the title's background and selected state.
          if (hasFocus) {
            JsonUtils.animateScale(v, 1.06f, 1.06f, 150);
            ((android.view.View) badge).setVisibility(0);
            ((CardView) card).setCardElevation(16.0f);
            ((TextView) title).setBackgroundResource(2131230901);
            ((TextView) title).setSelected(true);
          } else {
            JsonUtils.animateScale(v, 1.0f, 1.0f, 150);
            ((android.view.View) badge).setVisibility(8);
            ((CardView) card).setCardElevation(4.0f);
            ((TextView) title).setBackgroundResource(2131230902);
            ((TextView) title).setSelected(false);
          }
          break;
        }
      default:
        {
          ActionCardBinding binding = (ActionCardBinding) target;
          Intrinsics.checkNotNullParameter(binding, "$binding");
          CardView card = (CardView) binding.card;
          View badge = (View) binding.badge;
          TextView title = (TextView) binding.title;
          // Same styling as the card case, but scaled to 1.08 and resting at elevation 2 instead
          // of 4.
          if (hasFocus) {
            JsonUtils.animateScale(v, 1.08f, 1.08f, 150);
            ((android.view.View) badge).setVisibility(0);
            ((CardView) card).setCardElevation(16.0f);
            ((TextView) title).setBackgroundResource(2131230901);
            ((TextView) title).setSelected(true);
          } else {
            JsonUtils.animateScale(v, 1.0f, 1.0f, 150);
            ((android.view.View) badge).setVisibility(8);
            ((CardView) card).setCardElevation(2.0f);
            ((TextView) title).setBackgroundResource(2131230902);
            ((TextView) title).setSelected(false);
          }
          break;
        }
    }
  }
}
