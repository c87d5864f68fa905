/*
 * End icon delegate whose setUp, in mode 0, detaches the layout's end icon listener and removes
 * the icon's long-click and click handling. Any other mode leaves everything untouched.
 */
package app.textinput;

import app.helpers.IconHelpers;

import com.google.android.material.internal.CheckableImageButton;

public final class ResetEndIconDelegate extends EndIconDelegate {

  /**
   * Fixed at construction; only 0 changes anything in setUp.
   */
  public final int mode;

  public ResetEndIconDelegate(EndIconLayout textInputLayout, int mode) {
    super(textInputLayout);
    this.mode = mode;
  }

  @Override
  public void setUp() {
    switch (mode) {
      case 0:
        EndIconLayout layout = textInputLayout;
        layout.endIconListener = null;

        CheckableImageButton endIconView = layout.endIconView;
        endIconView.setOnLongClickListener(null);
        IconHelpers.setIconClickable(endIconView, null);
        break;
      default:
        break;
    }
  }
}
