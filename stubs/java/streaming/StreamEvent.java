package streaming;

/** Stand-in (declarations only) for firebase-database's websocket event runnable. */
public class StreamEvent implements Runnable {
    public StreamEvent(listeners.ClientListener listener, int kind) {
    }

    @Override
    public void run() {
    }
}
