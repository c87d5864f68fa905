package websocket;

import java.io.DataInputStream;
import java.net.Socket;
import java.nio.charset.Charset;

/**
 * Stand-in (declarations only) for firebase-database's TubeSock WebSocket as its connect runnable
 * reads it (handshake, writer, reader, listener, state, socket).
 */
public class WebSocketClient {
    public static Charset CHARSET;
    public Socket socket;
    public int state;
    public databinding.EpisodeItemBinding handshake;
    public WebSocketWriter writer;
    public Reader reader;
    public listeners.ClientListener listener;

    /**
     * Returns null here; TubeSock's createSocket opens a socket to the URI or throws
     * WebSocketException.
     */
    public Socket createSocket() {
        return null;
    }

    public void closeSocket() {
    }

    public void shutdown() {
    }

    /** TubeSock WebSocketReceiver (input, readFrames = run). */
    public static class Reader {
        public DataInputStream input;

        public void readFrames() {
        }
    }
}
