package androidx.datastore.preferences.protobuf;

/** Stand-in (declarations only) for a static helper R8 parked here: k returns play-services-measurement's service client. */
public final class g {
    public static measurement.ServiceConnector k(Object runtime) {
        return null;
    }
}
