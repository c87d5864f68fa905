package installations;

/** Stand-in (declarations only) for FirebaseInstallations (getToken, getId). */
public class InstallationsClient {
    /**
     * Both return null here; FirebaseInstallations returns a Task for the token and for the id.
     */
    public tasks.Task getToken() {
        return null;
    }

    public tasks.Task getId() {
        return null;
    }
}
