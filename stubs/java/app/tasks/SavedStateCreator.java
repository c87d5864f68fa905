package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in (declarations only) for the R8-merged Parcelable.Creator of library SavedState classes. */
public class SavedStateCreator implements Parcelable.Creator {
    public SavedStateCreator(int kind) {
    }

    @Override
    public Object createFromParcel(Parcel source) {
        // Null; real creators build a SavedState.
        return null;
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
