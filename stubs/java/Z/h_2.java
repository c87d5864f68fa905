package Z;

/** Stand-in (declarations only) for androidx.datastore's Final state (the error that closed the store). */
public class h_2 {
    public h_2(Throwable finalException) {
    }
}
