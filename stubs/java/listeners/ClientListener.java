package listeners;

/** Stand-in (declarations only) for firebase-database's WebSocket event handler (client = its connection). */
public class ClientListener {
    public Object client;

    public void onFailure(websocket.WebSocketException e) {
    }
}
