package websocket;

/** Stand-in (declarations only) for TubeSock's WebSocketException. */
public class WebSocketException extends RuntimeException {
    public WebSocketException(String message) {
        super(message);
    }

    public WebSocketException(String message, Throwable cause) {
        super(message, cause);
    }
}
