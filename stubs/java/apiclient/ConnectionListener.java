package apiclient;

/** Stand-in (declarations only) for a play-services-base connection callback. */
public class ConnectionListener {
}
