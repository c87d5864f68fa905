/*
 * Parcelable state carrying an error text and an error-visible flag on top of the parent's saved
 * state. writeToParcel writes the parent state, then the text, then the flag as 1 or 0. The Parcel
 * constructor reads them back in that same order, so both must change together.
 */
package app.textinput;

import app.state.AbstractSavedState;
import app.tasks.SavedStateCreator;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Saved state that keeps the error text and a flag next to the state of the parent class.
 */
public final class SavedState extends AbstractSavedState {

  public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(3);
  public CharSequence errorText;
  public boolean errorVisible;

  public SavedState(Parcelable parcelable) {
    super(parcelable);
  }

  public SavedState(Parcel in, ClassLoader loader) {
    super(in, loader);
    errorText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    // Any int other than 1 reads as false.
    errorVisible = in.readInt() == 1;
  }

  @Override
  public String toString() {
    // errorVisible is left out of the string; only the identity hash and error text appear.
    return "TextInputLayout.SavedState{"
        + Integer.toHexString(System.identityHashCode(this))
        + " error="
        + errorText
        + "}";
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    TextUtils.writeToParcel(errorText, dest, flags);
    dest.writeInt(errorVisible ? 1 : 0);
  }
}
