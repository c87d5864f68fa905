package text;

/** Adapter: kotlin.text.StringsKt.toIntOrNull. */
public final class StringNumberKt {
    public static Integer toIntOrNull(String s) {
        return kotlin.text.StringsKt.toIntOrNull(s);
    }
}
