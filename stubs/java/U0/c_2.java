package U0;

/** Stand-in (declarations only) for androidx.core's ContentInfoCompat.Compat31Impl(ContentInfo). */
public class c_2 {
    public c_2(Object contentInfo) {
    }
}
