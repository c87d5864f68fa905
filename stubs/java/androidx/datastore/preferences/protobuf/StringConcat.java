package androidx.datastore.preferences.protobuf;

/** Stand-in for R8's outlined string concatenation that it parked in this package: concat(a, b) = a + b. */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
