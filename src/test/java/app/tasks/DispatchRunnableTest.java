/*
 * Runs DispatchRunnable directly on the calling thread against a WebSocketWriter whose fields are
 * set by hand, then checks what reached the output stream.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;

import websocket.WebSocketWriter;

/** Kind 3, the socket writer's loop: once stopped, every buffer still queued is written. */
public class DispatchRunnableTest {
    @Test
    public void stoppedWriterWritesEveryQueuedBuffer() {
        WebSocketWriter writer = new WebSocketWriter();
        // With stopped already true, the loop must still drain the queue before returning, writing
        // the frames a to d in queue order.
        writer.stopped = true;
        writer.queue = new LinkedBlockingQueue<ByteBuffer>();
        for (String frame : new String[] {"a", "b", "c", "d"}) {
            writer.queue.add(ByteBuffer.wrap(frame.getBytes()));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Wrapping a byte stream as a channel captures everything the writer writes.
        writer.channel = Channels.newChannel(out);
        new DispatchRunnable(writer, 3).run();
        assertEquals("abcd", out.toString());
    }
}
