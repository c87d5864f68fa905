package app.textinput;

import android.content.Context;
import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

/**
 * Stand-in (declarations only) for Material's package-private textfield.EndCompoundLayout as the
 * copied end-icon delegates see it: errorView = suffixText, isEditTextFocused = isEndIconVisible,
 * endIconListener = endIconOnLongClickListener.
 */
public class EndIconLayout {
    public CharSequence errorView;
    public View.OnLongClickListener endIconListener;
    public CheckableImageButton endIconView;

    public boolean isEditTextFocused() {
        return false;
    }

    public Context getContext() {
        // Null; the real layout, a View, always has one.
        return null;
    }
}
