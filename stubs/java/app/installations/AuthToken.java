package app.installations;

/** Stand-in (declarations only) for Firebase Installations' InstallationTokenResult (token). */
public class AuthToken {
    public String token;
}
