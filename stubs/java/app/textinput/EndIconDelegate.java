package app.textinput;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Stand-in (declarations only) for Material's package-private textfield.EndIconDelegate:
 * textInputLayout = endLayout, textLayout = textInputLayout, updateState = refreshIconState.
 */
public abstract class EndIconDelegate {
    public EndIconLayout textInputLayout;
    public TextInputLayout textLayout;
    public CheckableImageButton endIconView;

    /**
     * Ignores its argument, so textInputLayout stays null; the real delegate keeps the layout.
     */
    public EndIconDelegate(EndIconLayout textInputLayout) {
    }

    public void refreshVisibility() {
    }

    public int getIconContentDescription() {
        return 0;
    }

    public int getIconDrawableRes() {
        return 0;
    }

    public View.OnFocusChangeListener getOnFocusChangeListener() {
        return null;
    }

    public View.OnClickListener getOnIconClickListener() {
        return null;
    }

    public View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
        return null;
    }

    public void setEditText(EditText editText) {
    }

    public void onEditTextFocusChanged(boolean hasFocus) {
    }

    public void setUp() {
    }

    public void onTextBoxLayout() {
    }

    public void updateState() {
    }
}
