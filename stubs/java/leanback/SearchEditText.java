package leanback;

/** Stand-in (declarations only) for Leanback's SearchEditText: A = its private mKeyboardDismissListener. */
public class SearchEditText {
    public androidx.leanback.widget.h0_2 A;
}
