/*
 * toRequestBytes gives null and both verify methods accept anything here, while TubeSock's
 * handshake builds the upgrade request and throws WebSocketException on a wrong status line or
 * headers.
 */
package databinding;

import java.util.HashMap;

/**
 * Stand-in (declarations only) for TubeSock's WebSocketHandshake, which R8's renaming left under
 * this binding-like name in DispatchRunnable (only there; the app's own binding is
 * app.databinding.EpisodeItemBinding).
 */
public class EpisodeItemBinding {
    public byte[] toRequestBytes() {
        return null;
    }

    public static void verifyStatusLine(String statusLine) {
    }

    public static void verifyHeaders(HashMap headers) {
    }
}
