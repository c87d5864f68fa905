package websocket;

import java.nio.channels.WritableByteChannel;
import java.util.concurrent.BlockingQueue;

/** Stand-in (declarations only) for TubeSock's WebSocketWriter. */
public class WebSocketWriter {
    /**
     * Only fields here, unlike TubeSock's writer, whose thread writes queued frames to the
     * channel.
     */
    public WritableByteChannel channel;
    public Thread thread;
    public boolean stopped;
    public BlockingQueue queue;
    public WebSocketClient client;
}
