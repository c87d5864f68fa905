package app.state;

import android.os.Parcel;
import android.os.Parcelable;

/** Adapter: androidx.customview.view.AbsSavedState under the name the copied TextInputLayout.SavedState uses. */
public abstract class AbstractSavedState extends androidx.customview.view.AbsSavedState {
    public AbstractSavedState(Parcelable superState) {
        super(superState);
    }

    public AbstractSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
