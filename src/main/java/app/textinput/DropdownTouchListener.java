/*
 * Opens the dropdown each time a finger lifts, using the last click or dismiss time to decide the
 * dropdownActive value that showDropdown sees.
 */
package app.textinput;

import android.view.MotionEvent;
import android.view.View;

public final class DropdownTouchListener implements View.OnTouchListener {

  public final DropdownEndIconDelegate dropdown;

  public DropdownTouchListener(DropdownEndIconDelegate delegate) {
    this.dropdown = delegate;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    DropdownEndIconDelegate delegate = dropdown;
    delegate.getClass();
    if (event.getAction() == MotionEvent.ACTION_UP) {
      long currentTime = System.currentTimeMillis();
      long diff = currentTime - delegate.lastClickTime;
      // Example: a dismiss at 1000 ms and a lift at 1200 ms gives 200, so dropdownActive stays
      // true. A lift at 1400 ms gives 400 and clears it first. A negative gap also clears it.
      boolean isClickEvent = (diff < 0L || diff > 300L);
      if (isClickEvent) {
        delegate.dropdownActive = false;
      }
      delegate.showDropdown();
      delegate.dropdownActive = true;
      delegate.lastClickTime = System.currentTimeMillis();
    }
    // Returns false so the view still receives the touch for its own handling.
    return false;
  }
}
