/*
 * a stays null here and c does nothing with the socket.
 */
package A6;

import java.net.Socket;

/** Stand-in (declarations only) for OkHttp's internal Util (a = EMPTY_HEADERS, c = closeQuietly(Socket)). */
public final class j_2 {
    public static z6.u_2 a;

    public static void c(Socket socket) {
    }
}
