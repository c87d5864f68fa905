package g6;

/** Adapter: kotlin.jvm.internal.Intrinsics under its R8 name; the members are app.internal.Intrinsics'. */
public final class h_2 extends app.internal.Intrinsics {
    private h_2() {
    }
}
