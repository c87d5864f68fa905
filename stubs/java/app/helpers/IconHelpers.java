package app.helpers;

import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

/** Stand-in (declarations only) for Material's package-private textfield.IconHelper.setIconClickable. */
public final class IconHelpers {
    /**
     * Empty here; Material's helper updates the button's clickable and focusable state.
     */
    public static void setIconClickable(CheckableImageButton view, View.OnLongClickListener onLongClickListener) {
    }
}
