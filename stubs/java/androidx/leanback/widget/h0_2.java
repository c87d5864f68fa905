package androidx.leanback.widget;

/** Stand-in (declarations only) for Leanback's SearchEditText.OnKeyboardDismissListener. */
public interface h0_2 {
}
