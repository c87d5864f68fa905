package T5;

/** Stand-in for kotlin.Result.Failure under its R8 name: the failed result's exception is a. */
public final class e_2 implements java.io.Serializable {
    public final Throwable a;

    /**
     * No equals or hashCode here, unlike Kotlin's Failure, which compares by exception.
     */
    public e_2(Throwable exception) {
        this.a = exception;
    }
}
