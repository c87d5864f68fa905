/*
 * Turns a failed HttpURLConnection reply into readable text, and disconnects the connection on
 * close. readErrorMessage returns null for any 2xx status. For any other status it builds a header
 * line with the URL and status code, followed by each line of the error body. On an IOException it
 * logs the exception and returns its message.
 */
package network;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class ErrorResponseReader implements AutoCloseable, Closeable {
    public final HttpURLConnection connection;

    public ErrorResponseReader(HttpURLConnection httpURLConnection) {
        this.connection = httpURLConnection;
    }

    public final String readErrorMessage() {
        HttpURLConnection httpURLConnection = this.connection;
        boolean successful = false;
        try {
            // Integer division by 100 groups statuses by class, so 200 through 299 all give 2
            // while 404 gives 4; an IOException while reading the status leaves successful false
            // and takes the error path.
            if (httpURLConnection.getResponseCode() / 100 == 2) {
                successful = true;
            }
        } catch (IOException unused) {
        }
        if (successful) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            // getResponseCode is called again here, so an IOException from it is handled by the
            // catch at the end rather than the one above.
            sb.append("Unable to fetch " + httpURLConnection.getURL() + ". Failed with " + httpURLConnection.getResponseCode() + "\n");
            // A reply without an error body has no error stream; it reads as an empty body.
            InputStream errorStream = httpURLConnection.getErrorStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                    errorStream != null ? errorStream : new ByteArrayInputStream(new byte[0])));
            StringBuilder sb2 = new StringBuilder();
            try {
                // readLine strips line terminators, so each line gets '\n' appended again; an
                // empty error body yields only the header line.
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    sb2.append(readLine).append('\n');
                }
            } finally {
                // Failures while closing are ignored so that they cannot replace the text already
                // read.
                try {
                    bufferedReader.close();
                } catch (Exception unused2) {
                }
            }
            sb.append(sb2.toString());
            return sb.toString();
        } catch (IOException e) {
            // The returned text is then the exception's message alone, without the URL header.
            X0.b_2.c("get error failed ", e);
            return e.getMessage();
        }
    }

    /**
     * Disconnects the connection, so the reader can serve as the resource of a try-with-resources
     * block.
     */
    @Override
    public final void close() {
        this.connection.disconnect();
    }
}
