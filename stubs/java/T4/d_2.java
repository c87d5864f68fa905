package T4;

/** Stand-in for FirebaseRemoteConfigException under its R8 name. */
public class d_2 extends Exception {
    public d_2(String message) {
        super(message);
    }
}
