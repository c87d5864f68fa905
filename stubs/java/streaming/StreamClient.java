package streaming;

import java.util.concurrent.Executor;

/** Stand-in (declarations only) for firebase-database's WebsocketConnection (executor = its event executor). */
public class StreamClient {
    public Executor executor;
}
