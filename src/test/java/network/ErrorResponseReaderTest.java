/*
 * Checks that ErrorResponseReader still gives a message when the failed connection has no error
 * body, building it from the URL and status code. An anonymous HttpURLConnection fixes the status
 * at 404 and never touches the network.
 */
package network;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;

/** The error message of a failed fetch, also when the server sent no error body. */
public class ErrorResponseReaderTest {
    @Test
    public void failedFetchWithoutErrorBodyGivesTheStatusLine() throws Exception {
        // connect and disconnect do nothing, so no socket is opened and only the overridden
        // answers reach the reader.
        HttpURLConnection connection = new HttpURLConnection(new URL("http://127.0.0.1/anim.json")) {
            @Override public int getResponseCode() { return 404; }
            @Override public InputStream getErrorStream() { return null; }
            @Override public void connect() { }
            @Override public void disconnect() { }
            @Override public boolean usingProxy() { return false; }
        };
        // The expected text ends in a newline, so the reader's message carries one after the
        // status line.
        assertEquals("Unable to fetch http://127.0.0.1/anim.json. Failed with 404\n",
                new ErrorResponseReader(connection).readErrorMessage());
    }
}
