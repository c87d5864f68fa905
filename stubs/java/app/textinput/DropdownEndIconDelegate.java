package app.textinput;

/**
 * Stand-in (declarations only) for Material's textfield.DropdownMenuEndIconDelegate: focused =
 * editTextHasFocus, dropdownActive = dropdownPopupDirty, lastClickTime = dropdownPopupActivatedAt,
 * showDropdown = showHideDropdown, animateVisibility = setEndIconChecked animation.
 */
public class DropdownEndIconDelegate extends EndIconDelegate {
    public boolean focused;
    public boolean dropdownActive;
    public long lastClickTime;

    public DropdownEndIconDelegate(EndIconLayout textInputLayout) {
        super(textInputLayout);
    }

    /**
     * Empty here; the real delegate shows or dismisses the dropdown.
     */
    public void showDropdown() {
    }

    public void animateVisibility(boolean visible) {
    }
}
