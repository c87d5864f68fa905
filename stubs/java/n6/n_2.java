package n6;

/** Adapter: kotlin.text.StringsKt under its R8 name; L is toLongOrNull. */
public final class n_2 {
    private n_2() {
    }

    public static Long L(String s) {
        return kotlin.text.StringsKt.toLongOrNull(s);
    }
}
