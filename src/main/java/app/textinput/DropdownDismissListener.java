/*
 * When the popup is dismissed, sets dropdownActive, records the dismissal time and calls
 * animateVisibility(false). A touch within 300 ms can then be recognized by DropdownTouchListener
 * as part of the same gesture.
 */
package app.textinput;

import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener
    implements AutoCompleteTextView.OnDismissListener {

  public final DropdownEndIconDelegate dropdown;

  public DropdownDismissListener(DropdownEndIconDelegate delegate) {
    this.dropdown = delegate;
  }

  @Override
  public final void onDismiss() {
    DropdownEndIconDelegate delegate = dropdown;
    delegate.dropdownActive = true;
    delegate.lastClickTime = System.currentTimeMillis();
    delegate.animateVisibility(false);
  }
}
