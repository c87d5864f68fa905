package textfield;

/**
 * Stand-in (declarations only) for Material's TextInputLayout as R8 left its restore runnable:
 * v = endLayout (package-private), whose z = endIconView.
 */
public class TextInputLayout {
    public EndLayout v;

    /** EndCompoundLayout (z = endIconView). */
    public static class EndLayout {
        public android.view.View z;
    }
}
