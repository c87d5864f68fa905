/*
 * Packages many unrelated deferred actions into one Runnable. kind, fixed at construction, picks a
 * branch in run(), and target, cast there to the type that branch expects, is the object it acts
 * on. The branches cover view animations and scrolling, a WebSocket connect path and its writer
 * loop, a task-runner worker loop, an auto-sliding home row, a pairing request, a remote-config
 * refresh, and measurement background and upload startup. Some branches reschedule this same
 * instance through postDelayed, postOnAnimation or an executor, so one object can drive a
 * repeating loop. The caller must give target the matching type before run(), or the cast fails
 * with ClassCastException.
 */
package app.tasks;

import android.animation.ValueAnimator;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import leanback.GridLayoutManager;
import androidx.leanback.widget.HorizontalGridView;
import leanback.SearchBar;
import leanback.SearchEditText;
import androidx.leanback.widget.VerticalGridView;
import recyclerview.StaggeredGridLayoutManager;

import textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dradelin.view.TickerView;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import api.ApiClient;
import apiclient.ClientConnection;
import apiclient.ConnectionListener;
import autoscroll.AutoScroller;
import autoscroll.ClampedScroller;
import app.ui.multi.MultiTypeCallback;
import concurrent.Task;
import concurrent.TaskQueue;
import concurrent.TaskRunner;
import databinding.EpisodeItemBinding;
import dragging.DragHelper;
import fetch.ConfigFetcher;
import graphics.DrawableContainer;
import holders.Holder;
import installations.InstallationsClient;
import kotlin.jvm.internal.Intrinsics;
import jobs.PendingJob;
import listeners.ClientListener;
import logging.TaskLogger;
import measurement.ActivityTracker;
import measurement.BackgroundEvent;
import measurement.EventFilter;
import measurement.EventHandler;
import measurement.Flag;
import measurement.Flags;
import measurement.MeasurementConfig;
import measurement.MeasurementDatabase;
import measurement.MeasurementLog;
import measurement.MeasurementPrefs;
import measurement.MeasurementRuntime;
import measurement.MeasurementTask;
import measurement.NetworkComponent;
import measurement.ServiceCall;
import measurement.ServiceConnector;
import measurement.ServiceRequest;
import measurement.SessionStore;
import measurement.TimeoutTask;
import measurement.TriggerEligibility;
import measurement.TriggerManager;
import measurement.TriggerUriStore;
import measurement.UploadService;
import measurement.UploadTrigger;
import app.net.ApiService;
import network.NetworkCallbackHandler;
import observer.ConfigObserver;
import preconditions.Checks;
import prefs.LongPreference;
import realtime.BackoffMetadata;
import realtime.RealtimeClient;
import refs.TrackedReference;
import requests.StartupRequest;
import search.SearchListener;
import session.SessionTimer;
import streaming.StreamClient;
import streaming.StreamEvent;
import streams.StreamHandle;
import app.ui.HomeFragment;
import app.ui.LoginFragment;
import update.UpdateTask;
import app.util.JsonUtils;
import viewbinding.FragmentHomeBinding;
import viewcompat.ViewReflection;
import websocket.WebSocketClient;
import websocket.WebSocketException;
import websocket.WebSocketWriter;

/** Runs one of several deferred actions, chosen by {@link #kind}, against {@link #target}. */
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch of run(). Values 0 to 28 each have their own case, and any other value
     * falls to the default branch, which treats target as a DrawableContainer.
     */
    public final int kind;
    /**
     * The object the selected branch acts on. It is cast without a check, so it must match the
     * type that branch expects. It is public and mutable, so callers can set it after
     * construction.
     */
    public Object target;

    /**
     * Leaves target null, so the caller must assign it before run() for any branch that uses it.
     */
    public DispatchRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MovieViewHolder seekHolder = (MovieViewHolder) target;
                int animState = seekHolder.animState;
                ValueAnimator animator = seekHolder.animator;
                // Only states 1 and 2 start the fade. The branch sets state 3, so a second call
                // finds state 3 and leaves the animator alone rather than restarting it.
                if (animState == 1 || animState == 2) {
                    if (animState == 1) {
                        // In state 1 the running animator is cancelled before it is given new
                        // values.
                        animator.cancel();
                    }
                    seekHolder.animState = 3;
                    // Animates from the current animated value down to 0 over 500 ms, so the fade
                    // starts where the previous animation stopped instead of jumping.
                    animator.setFloatValues(((Float) animator.getAnimatedValue()).floatValue(), 0.0f);
                    animator.setDuration(500);
                    animator.start();
                }
                return;
            }
            case 1:
                ((StaggeredGridLayoutManager) target).checkForGaps();
                return;
            case 2: {
                WebSocketClient conn = (WebSocketClient) target;
                try {
                    try {
                        // The socket is created outside the lock and then published under the
                        // connection's monitor, so the state check below sees a consistent pair.
                        Socket socket = conn.createSocket();
                        synchronized (conn) {
                            conn.socket = socket;
                            // If the connection reached state 5 while the socket was being
                            // created, the new socket is closed and dropped without a handshake.
                            // The finally block still calls closeSocket.
                            if (conn.state == 5) {
                                try {
                                    conn.socket.close();
                                } catch (IOException e2) {
                                    throw new RuntimeException(e2);
                                }
                                conn.socket = null;
                                return;
                            }
                        }
                        InputStream inStream = socket.getInputStream();
                        DataInputStream dataInputStream = new DataInputStream(inStream);
                        OutputStream outStream = socket.getOutputStream();
                        // Sends the handshake request, then reads the reply one byte at a time.
                        // This way no bytes past the header block are consumed before the frame
                        // reader takes over the same stream.
                        outStream.write(conn.handshake.toRequestBytes());
                        byte[] buf = new byte[1000];
                        ArrayList<String> handshakeLines = new ArrayList<>();
                        int pos = 0;
                        boolean handshakeComplete = false;
                        while (!handshakeComplete) {
                            int b = dataInputStream.read();
                            // End of stream before the blank line means the peer closed the
                            // connection during the handshake.
                            if (b == -1) {
                                throw new WebSocketException("Connection closed before handshake was complete");
                            }
                            buf[pos] = (byte) b;
                            int next = pos + 1;
                            // A line ends with CR LF; the whole buffer is decoded and trimmed.
                            if (buf[pos] == 10 && buf[pos - 1] == 13) {
                                String line = new String(buf, WebSocketClient.CHARSET);
                                // A blank line ends the header block, and other lines are kept
                                // trimmed. Example: the bytes of Upgrade: websocket followed by CR
                                // LF give one stored line, and a bare CR LF ends the loop.
                                if (line.trim().equals("")) {
                                    handshakeComplete = true;
                                } else {
                                    handshakeLines.add(line.trim());
                                }
                                // A fresh buffer for each line keeps bytes from a longer earlier
                                // line out of the next decode, since the whole 1000-byte buffer is
                                // decoded.
                                buf = new byte[1000];
                                pos = 0;
                                continue;
                            }
                            // A line that fills all 1000 bytes without CR LF is rejected, which
                            // bounds memory per line.
                            if (next == 1000) {
                                Charset cs = WebSocketClient.CHARSET;
                                throw new WebSocketException("Unexpected long line in handshake: " + new String(buf, cs));
                            }
                            pos = next;
                        }
                        EpisodeItemBinding conHeaderDecoder = conn.handshake;
                        // The first stored line is the status line. It is checked on its own and
                        // then removed, so the remaining lines are all headers.
                        String statusLine = handshakeLines.get(0);
                        conHeaderDecoder.getClass();
                        EpisodeItemBinding.verifyStatusLine(statusLine);
                        handshakeLines.remove(0);
                        HashMap<String, String> headers = new HashMap<>();
                        for (String handshakeLine : handshakeLines) {
                            // Splits at the first ': ' only, so values that contain ': ' stay
                            // whole. Names and values are lower-cased with Locale.US, independent
                            // of the device locale. A duplicate name keeps the last value. A line
                            // without ': ' makes groups[1] throw, and the outer catch reports that
                            // as a connect error.
                            String[] groups = handshakeLine.split(": ", 2);
                            headers.put(groups[0].toLowerCase(Locale.US), groups[1].toLowerCase(Locale.US));
                        }
                        conn.handshake.getClass();
                        EpisodeItemBinding.verifyHeaders(headers);
                        WebSocketWriter enc = conn.writer;
                        enc.getClass();
                        // Only after verification does the writer get a channel over the socket
                        // output and the reader get the input. Then state 3 is set and the writer
                        // thread started, so no frame is sent before the handshake passes.
                        enc.channel = Channels.newChannel(outStream);
                        conn.reader.input = dataInputStream;
                        conn.state = 3;
                        conn.writer.thread.start();
                        ClientListener callback = conn.listener;
                        StreamClient wsClient = (StreamClient) callback.client;
                        // The open notification is posted to the client's executor, so listener
                        // code does not run on this socket thread.
                        wsClient.executor.execute(new StreamEvent(callback, 0));
                        // Blocks this thread reading frames until it returns or throws, after
                        // which the finally block closes the socket.
                        conn.reader.readFrames();
                    } catch (WebSocketException f1) {
                        // WebSocketException failures are passed on as they are, while any other
                        // throwable is wrapped with its message and cause.
                        conn.listener.onFailure(f1);
                    } catch (Throwable t) {
                        conn.listener.onFailure(new WebSocketException("error while connecting: " + t.getMessage(), t));
                    }
                } finally {
                    // Runs on every exit, including the early return for state 5 and after a
                    // reported failure.
                    conn.closeSocket();
                }
                return;
            }
            case 3: {
                WebSocketWriter enc = (WebSocketWriter) target;
                try {
                    // take() blocks until a buffer is queued. An interrupt during the wait throws
                    // InterruptedException, which leaves the branch without draining.
                    while (!enc.stopped && !Thread.interrupted()) {
                        ByteBuffer buffer = (ByteBuffer) enc.queue.take();
                        enc.channel.write(buffer);
                    }
                    // The buffers still queued when the loop ends are written, each of them.
                    for (int k = 0, pending = enc.queue.size(); k < pending; k++) {
                        ByteBuffer buffer = (ByteBuffer) enc.queue.take();
                        enc.channel.write(buffer);
                    }
                } catch (IOException e) {
                    WebSocketException f1 = new WebSocketException("IO Exception", e);
                    WebSocketClient conn2 = enc.client;
                    conn2.listener.onFailure(f1);
                    if (conn2.state == 3) {
                        conn2.closeSocket();
                    }
                    conn2.shutdown();
                } catch (InterruptedException e3) {
                    // Interrupted
                }
                return;
            }
            case 4:
                while (true) {
                    // Worker loop: each pass takes the next task under the runner's lock and runs
                    // it outside the lock, so other threads can schedule while it runs. A null
                    // task ends this worker.
                    TaskRunner taskQueue = (TaskRunner) target;
                    ReentrantLock lock = taskQueue.lock;
                    lock.lock();
                    Task taskObj;
                    try {
                        taskObj = taskQueue.awaitTaskToRun();
                    } finally {
                        lock.unlock();
                    }
                    if (taskObj == null) {
                        return;
                    }
                    Logger logger = taskQueue.logger;
                    TaskQueue queue = taskObj.queue;
                    Intrinsics.checkNotNull(queue);
                    // startNs and the start and finish log lines are only set and used when FINE
                    // logging is on. Otherwise startNs stays -1 and is never read.
                    long startNs = -1;
                    boolean loggingFine = logger.isLoggable(Level.FINE);
                    TaskRunner taskRunner = queue.taskRunner;
                    if (loggingFine) {
                        TaskRunner.Backend target2 = taskRunner.backend;
                        startNs = System.nanoTime();
                        TaskLogger.log(logger, taskObj, queue, "starting");
                    }
                    try {
                        TaskRunner.runTask(taskQueue, taskObj);
                    } catch (Throwable exceptionObj) {
                        try {
                            ReentrantLock lock2 = taskQueue.lock;
                            lock2.lock();
                            try {
                                ((ThreadPoolExecutor) taskQueue.backend.target).execute(this);
                            } finally {
                                lock2.unlock();
                            }
                            // The original throwable is rethrown unchanged, after the finally
                            // block has logged how long the failed run took.
                            throw exceptionObj;
                        } finally {
                            if (loggingFine) {
                                TaskRunner.Backend owner = taskRunner.backend;
                                long tookNs2 = System.nanoTime() - startNs;
                                TaskLogger.log(logger, taskObj, queue, "failed a run in ".concat(TaskLogger.formatDuration(tookNs2)));
                            }
                        }
                    }
                    if (loggingFine) {
                        TaskRunner.Backend target3 = taskRunner.backend;
                        long tookNs = System.nanoTime() - startNs;
                        TaskLogger.log(logger, taskObj, queue, "finished run in ".concat(TaskLogger.formatDuration(tookNs)));
                    }
                }
            case 5: {
                // Rethrows the held exception unchecked on whatever thread runs this branch, so it
                // surfaces there as an uncaught error.
                Exception ex = (Exception) target;
                throw new RuntimeException(ex);
            }
            case 6: {
                // Performs a click on the view reached through v.z, then jumps its drawables to
                // their current state so no transition animation is left running.
                View editText = ((TextInputLayout) target).v.z;
                editText.performClick();
                editText.jumpDrawablesToCurrentState();
                return;
            }
            case 7:
                ((PendingJob) target).execute();
                return;
            case 8:
                // Auto-slide loop: moves the first row's horizontal grid on by one item and
                // reposts itself on the fragment's handler.
                HomeFragment homeFragment = (HomeFragment) target;
                try {
                    VerticalGridView vgv = homeFragment.gridView;
                    if (vgv == null) {
                        Log.e("AutoSlideDebug", "VerticalGridView is null");
                        // The grid is not ready yet, so the branch retries after 1 s instead of
                        // the usual 4 s.
                        homeFragment.handler.postDelayed(this, 1000);
                        return;
                    }
                    // Uses the view holder bound at adapter position 0 when there is one, and
                    // falls back to the first attached child otherwise.
                    androidx.recyclerview.widget.RecyclerView.ViewHolder holder = vgv.findViewHolderForAdapterPosition(0);
                    View row0 = null;
                    if (holder != null) {
                        row0 = holder.itemView;
                    } else {
                        row0 = vgv.getChildAt(0);
                    }
                    if (row0 != null) {
                        HorizontalGridView hgv = HomeFragment.findHorizontalGrid(row0);
                        if (hgv == null) {
                            Log.e("AutoSlideDebug", "Row 0 found, but HorizontalGridView NOT found inside.");
                        } else {
                            int totalCount = 0;
                            if (hgv.getAdapter() != null) {
                                totalCount = hgv.getAdapter().getItemCount();
                            }
                            Log.e("AutoSlideDebug", "FOUND Slider! Count: " + totalCount + " Pos: " + homeFragment.currentSlide);
                            // Sliding needs at least two items, and the position wraps to 0 past
                            // the end. Example: count 3 and position 2 give 3, which is reset to
                            // 0.
                            if (totalCount > 1) {
                                homeFragment.currentSlide++;
                                if (homeFragment.currentSlide >= totalCount) {
                                    homeFragment.currentSlide = 0;
                                }
                                hgv.setSelectedPositionSmooth(homeFragment.currentSlide);
                            }
                        }
                    } else {
                        Log.e("AutoSlideDebug", "Row 0 View is completely null (Loading...)");
                    }
                } catch (Exception e) {
                    Log.e("AutoSlideDebug", "Fatal Error: " + e.getMessage());
                }
                // Reposts every 4 s whether or not a slide happened.
                homeFragment.handler.postDelayed(this, 4000);
                return;
            case 9: {
                LoginFragment fragment = (LoginFragment) target;
                String code = fragment.pendingCode;
                // Runs only with a non-empty pending code and while i() returns a context, which
                // the device id lookup needs.
                if (code != null && !code.isEmpty() && fragment.i() != null) {
                    String apiKey = fragment.apiServer.getApiKey();
                    String key = fragment.apiServer.getNativeAppKey();
                    String nativeAppCode = fragment.apiServer.getNativeAppCode();
                    String user = fragment.apiServer.getUsername();
                    String name = fragment.apiServer.getName();
                    String pass = fragment.apiServer.getPassword();
                    String deviceId = Settings.Secure.getString(fragment.i().getContentResolver(), "android_id");
                    String devModel = Build.MODEL;
                    String devVersion = Build.VERSION.RELEASE;
                    Gson gson = new Gson();
                    // The request starts from the object JsonUtils.parseObject builds from the API
                    // key. It then gets the credentials, the app key and code, the pending code as
                    // token, and the device id, model and Android release.
                    JsonObject req = (JsonObject) JsonUtils.parseObject(apiKey, gson);
                    req.addProperty("username", user);
                    req.addProperty("name", name);
                    req.addProperty("password", pass);
                    req.addProperty("key", key);
                    req.addProperty("code", nativeAppCode);
                    req.addProperty("apikey", apiKey);
                    req.addProperty("token", fragment.pendingCode);
                    req.addProperty("devices_id", deviceId);
                    req.addProperty("model", devModel);
                    req.addProperty("version", devVersion);

                    // The JSON text is passed through d_2.E and the result is sent as the post
                    // body. The response goes to a MultiTypeCallback of kind 17 that wraps this
                    // runnable.
                    String postdata = com.bumptech.glide.d_2.E(req.toString());
                    ApiService api = (ApiService) JsonUtils.createService(fragment.apiServer, key, nativeAppCode);
                    api.checkPairingStatus(postdata, apiKey).enqueue(new MultiTypeCallback(this, 17));
                }
                return;
            }
            case 10: {
                TickerView tickerView = (TickerView) target;
                try {
                    // The next offset is the current scroll position plus one step. Example:
                    // scrollX 100 and step 3 give 103.
                    tickerView.scrollOffset = tickerView.getScrollX() + tickerView.scrollStep;
                    Rect scrollBounds = new Rect();
                    tickerView.contentView.getHitRect(scrollBounds);
                    Rect outofTickerView = new Rect(tickerView.getScrollX(), tickerView.getScrollY(), tickerView.getScrollX() + tickerView.getWidth(), tickerView.getScrollY() + tickerView.getHeight());
                    // Compares the visible window with the content's hit rectangle. If they
                    // overlap, the ticker jumps back to 0; otherwise it smooth-scrolls to the new
                    // offset.
                    if (Rect.intersects(outofTickerView, scrollBounds)) {
                        tickerView.scrollOffset = 0;
                        tickerView.scrollTo(0, 0);
                    } else {
                        tickerView.smoothScrollTo(tickerView.scrollOffset, 0);
                    }
                } catch (Exception ex) {
                    // Exceptions are printed and swallowed, and this branch does not reschedule
                    // itself.
                    ex.printStackTrace();
                }
                return;
            }
            case 11:
                ((ClientConnection) target).resume();
                return;
            case 12: {
                // Reaches the client through the handler's connection and disconnects it with a
                // reason that names the client's class.
                ApiClient queue = ((ClientConnection) ((NetworkCallbackHandler) target).target).client;
                queue.disconnect(queue.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 13:
                throw null;
            case 14: {
                RealtimeClient client = (RealtimeClient) target;
                // Does nothing unless the client can connect.
                if (client.canConnect()) {
                    BackoffMetadata cachedContainer = client.metadata.getBackoff();
                    client.clock.getClass();
                    // While the stored backoff end time is still in the future, the client's retry
                    // path is used instead of fetching now.
                    if (new Date(System.currentTimeMillis()).before(cachedContainer.endTime)) {
                        client.retryAfterBackoff();
                        return;
                    }

                    InstallationsClient installations = (InstallationsClient) client.installations;
                    // Starts the installation token and ID requests. Both tasks go to UpdateTask,
                    // which runs on the scheduled executor once ConfigFetcher.whenAllComplete
                    // finishes for them.
                    tasks.Task fetchAndActivate = installations.getToken();
                    tasks.Task fetchNoActivate = installations.getId();
                    tasks.Task both = ConfigFetcher.whenAllComplete(fetchAndActivate, fetchNoActivate);

                    UpdateTask updateTask = new UpdateTask(client, fetchAndActivate, fetchNoActivate, 6);
                    ScheduledExecutorService executor = client.scheduledExecutor;
                    tasks.Task handleTask = both.continueWithTask(executor, updateTask);

                    tasks.Task logTask = ConfigFetcher.whenAllComplete(handleTask);
                    // A ConfigObserver of kind 14 runs on the same executor after handleTask
                    // finishes.
                    logTask.continueWith(executor, new ConfigObserver(client, 14, handleTask));
                }
                return;
            }
            case 15: {
                AutoScroller autoScroller = (AutoScroller) target;
                // Each frame does work only while animating is set, so clearing that flag ends the
                // loop.
                if (autoScroller.animating) {
                    final boolean b = autoScroller.needsReset;
                    final ClampedScroller edge = autoScroller.scroller;
                    // A reset restarts the ramp: the start time and the delta base become now, the
                    // stop time is cleared, and stopValue becomes 0.5.
                    if (b) {
                        autoScroller.needsReset = false;
                        edge.startTime = AnimationUtils.currentAnimationTimeMillis();
                        edge.stopTime = -1L;
                        edge.deltaTime = edge.startTime;
                        edge.stopValue = 0.5f;
                    }
                    // Animation stops once the ramp-down after a recorded stop time has fully
                    // elapsed, or when shouldAnimate() returns false.
                    if ((edge.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > edge.stopTime + ((long) edge.effectiveRampDown)) || !autoScroller.shouldAnimate()) {
                        autoScroller.animating = false;
                    } else {
                        View view = autoScroller.targetView;
                        // A single ACTION_CANCEL event (action 3) is sent to the target view once,
                        // so the view drops the touch gesture in progress.
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long now = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0);
                            view.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // A deltaTime of 0 means the ramp was never started; the reset above sets
                        // it to the start time.
                        if (edge.deltaTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long time = AnimationUtils.currentAnimationTimeMillis();
                        float t = edge.getValueAt(time);
                        long deltaTime = time - edge.deltaTime;
                        edge.deltaTime = time;
                        // The scroll amount is the elapsed time times the ramp shaped by 4t minus
                        // 4t squared, which peaks at 1 when t is 0.5, times the target velocity.
                        // Example: 16 ms, t 0.5 and velocity 2 give dx 32.
                        int dx = (int) (deltaTime * ((-4.0f * t * t) + (4.0f * t)) * edge.targetVelocityY);
                        autoScroller.listView.scrollListBy(dx);
                        Field animationField = ViewReflection.field;
                        // Reposts on the next animation frame, making this a per-frame loop until
                        // animating is cleared.
                        view.postOnAnimation(this);
                    }
                }
                return;
            }
            case 16:
                ((DragHelper) target).setDragState(0);
                return;
            case 17: {
                androidx.fragment.app.e_2 transitionTask = (androidx.fragment.app.e_2) target;
                transitionTask.b.endViewTransition(transitionTask.c);
                transitionTask.d.a();
                return;
            }
            case 18: {
                fragment.DialogFragment dialogFragment = (fragment.DialogFragment) target;
                // Calls the dismiss listener with the fragment's dialog without a null check, so
                // the listener must already be set.
                dialogFragment.mOnDismissListener.onDismiss(dialogFragment.mDialog);
                return;
            }
            case 19: {
                androidx.fragment.app.J fragment = (androidx.fragment.app.J) target;
                fragment.y(true);
                return;
            }
            case 20:
                ((GridLayoutManager) target).C0();
                return;
            case 21: {
                SearchBar sb = ((androidx.leanback.widget.d0_2) target).a;
                sb.C = true;
                sb.u.requestFocus();
                return;
            }
            case 22: {
                SearchEditText editText = (SearchEditText) target;
                androidx.leanback.widget.h0_2 listener = editText.A;
                if (listener != null) {
                    SearchListener prompt = (SearchListener) listener;
                    ((SearchBar) prompt.owner).getClass();
                }
                return;
            }
            case 23: {
                com.bumptech.glide.m_2 requestManager = (com.bumptech.glide.m_2) target;
                requestManager.v.d(requestManager);
                return;
            }
            case 24: {
                FragmentHomeBinding bindings = (FragmentHomeBinding) target;
                // Blocks on the reference queue and cleans up each reference as it arrives, until
                // the thread is interrupted.
                while (true) {
                    try {
                        TrackedReference ref = (TrackedReference) ((ReferenceQueue) bindings.referenceQueue).remove();
                        bindings.cleanupReference(ref);
                    } catch (InterruptedException e4) {
                        // Restores the interrupt flag that remove() cleared, so code higher on
                        // this thread can still see it, then leaves the loop.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            case 25: {
                UploadTrigger event = (UploadTrigger) target;
                event.service.startUpload();
                return;
            }
            case 26: {
                BackgroundEvent task = (BackgroundEvent) target;
                Holder trackerRef = task.trackerRef;
                ((ActivityTracker) trackerRef.value).checkOnWorkerThread();
                ActivityTracker value = (ActivityTracker) trackerRef.value;
                value.log().verbose.logMessage("Application going to the background");
                // Marks the app as backgrounded both in preferences and in memory.
                value.prefs().backgrounded.set(true);
                value.checkOnWorkerThread();
                value.inBackground = true;
                MeasurementRuntime app = (MeasurementRuntime) value.runtime;
                // The session timer is stopped only when the config is not service side.
                if (!app.config.isServiceSide()) {
                    MeasurementConfig appSettings = app.config;
                    Flag legacyFlag = Flags.ORDERED_BACKGROUND_STOP;
                    // With ORDERED_BACKGROUND_STOP on, the timer is stopped before its timeout
                    // task is cancelled; otherwise the timeout is cancelled first. Both orders
                    // stop with the event's elapsed time.
                    if (appSettings.isEnabled(null, legacyFlag)) {
                        SessionTimer jobScheduler = value.sessionTimer;
                        jobScheduler.stop(task.elapsedTime, false, false);
                        TimeoutTask timerRunnable = (TimeoutTask) jobScheduler.timeoutTask;
                        timerRunnable.cancel();
                    } else {
                        TimeoutTask runnable = (TimeoutTask) value.sessionTimer.timeoutTask;
                        runnable.cancel();
                        SessionTimer jobScheduler = value.sessionTimer;
                        jobScheduler.stop(task.elapsedTime, false, false);
                    }
                }
                MeasurementLog log = value.log();
                log.debug.logValue(task.timestamp, "Application backgrounded at: timestamp_millis");
                MeasurementConfig appSettings2 = app.config;
                Flag flagToHit = Flags.TRIGGER_URI_SYNC;
                // Trigger URI sync is requested only when TRIGGER_URI_SYNC is on. The flag is
                // checked again through the trigger manager's runtime after its thread and init
                // checks.
                if (appSettings2.isEnabled(null, flagToHit)) {
                    TriggerManager trigger = value.triggerManager();
                    trigger.checkOnWorkerThread();
                    trigger.checkInitialized();
                    MeasurementRuntime trigApp = (MeasurementRuntime) trigger.runtime;
                    if (trigApp.config.isEnabled(null, flagToHit)) {
                        ServiceConnector triggerScheduler = androidx.datastore.preferences.protobuf.g.k(trigApp);
                        // The request is queued when the service is unavailable or reports version
                        // code 242600 or higher. An older available service gets nothing.
                        if (!triggerScheduler.isServiceAvailable() || triggerScheduler.serviceInfo().versionCode() >= 242600) {
                            ServiceConnector nextScheduler = androidx.datastore.preferences.protobuf.g.k(trigApp);
                            ServiceRequest jobData = nextScheduler.buildRequest(true);
                            nextScheduler.enqueue(new ServiceCall(nextScheduler, jobData, 2));
                        }
                    }
                }
                return;
            }
            case 27: {
                UploadService host = (UploadService) target;
                // Upload service startup: builds each component in turn, then cleans stored data
                // and starts uploading, with thread checks before the work.
                host.scheduler().checkOnWorkerThread();
                TriggerUriStore uriJobBuilder = new TriggerUriStore();
                uriJobBuilder.config = host.triggerUriConfig;
                host.triggerUriStore = uriJobBuilder;
                // Each component is constructed and initialized before it is stored on the host,
                // so an initialize that throws leaves that field unset.
                MeasurementDatabase dbHelper = new MeasurementDatabase(host);
                dbHelper.initialize();
                host.database = dbHelper;
                MeasurementConfig crashCollection = host.config();
                EventHandler trackerHandler = host.eventHandler;
                // The event handler must be present, and it is given to the config before the
                // other components are built.
                Checks.checkNotNull(trackerHandler);
                crashCollection.eventHandler = trackerHandler;
                MeasurementPrefs prefsComp = new MeasurementPrefs(host);
                prefsComp.initialize();
                host.preferences = prefsComp;
                EventFilter filterComp = new EventFilter(host);
                filterComp.initialize();
                host.eventFilter = filterComp;
                NetworkComponent networkComp = new NetworkComponent(host, 1);
                networkComp.initialize();
                host.networkComponent = networkComp;
                SessionStore sessionComp = new SessionStore(host);
                sessionComp.initialize();
                host.sessionStore = sessionComp;
                host.uploadTrigger = new UploadTrigger(host);
                // A mismatch between initialized and expected component counts is only logged, and
                // startup continues.
                if (host.componentsInitialized != host.componentsExpected) {
                    MeasurementLog log = host.log();
                    log.error.logValues(host.componentsInitialized, host.componentsExpected, "Not all upload components initialized");
                }
                host.initialized = true;
                host.scheduler().checkOnWorkerThread();
                MeasurementDatabase db = host.database;
                UploadService.checkReady(db);
                // Expired data is removed first, then stale trigger URIs.
                db.deleteExpiredData();
                MeasurementDatabase dbCleaner = host.database;
                UploadService.checkReady(dbCleaner);
                dbCleaner.checkOnWorkerThread();
                dbCleaner.checkInitialized();
                if (dbCleaner.databaseExists()) {
                    Flag ttl = Flags.TRIGGER_URI_MAX_AGE;
                    // A maximum age of 0 turns stale trigger URI deletion off.
                    if (((Long) ttl.get(null)).longValue() != 0) {
                        SQLiteDatabase native_db = dbCleaner.getDatabase();
                        MeasurementRuntime cleanerApp = (MeasurementRuntime) dbCleaner.runtime;
                        cleanerApp.clock.getClass();
                        // Deletes rows whose timestamp is more than the maximum age away from now
                        // in either direction. Example: now 10000, timestamp 4000 and maximum age
                        // 5000 give a difference of 6000, so the row is deleted.
                        int rowsDeleted = native_db.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(ttl.get(null))});
                        if (rowsDeleted > 0) {
                            MeasurementLog cleanerLog = dbCleaner.log();
                            cleanerLog.info.logValue(rowsDeleted, "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // The first run time is written only while it is still 0, so later runs of this
                // branch keep the first value.
                if (host.preferences.firstRunTime.get() == 0) {
                    LongPreference firstRunMillis = host.preferences.firstRunTime;
                    host.clock().getClass();
                    firstRunMillis.set(System.currentTimeMillis());
                }
                // Uploading starts only after all the setup and cleanup above.
                host.startUpload();
                return;
            }
            case 28: {
                MeasurementRuntime app = (MeasurementRuntime) target;
                TriggerEligibility context = app.triggerEligibility;
                MeasurementRuntime.requireInitialized(context);
                context.checkOnWorkerThread();
                // Eligibility 1 starts trigger registration on a new thread through a
                // MeasurementTask of kind 3; any other value only logs a warning.
                if (context.getEligibility() == 1) {
                    TriggerManager triggers = app.triggerManager;
                    MeasurementRuntime.requireActive(triggers);
                    MeasurementTask scheduler = new MeasurementTask(3);
                    scheduler.target = triggers;
                    new Thread(scheduler).start();
                } else {
                    MeasurementLog msg = app.logger;
                    MeasurementRuntime.requireReady(msg);
                    msg.warning.logMessage("registerTrigger called but app not eligible");
                }
                return;
            }
            default: {
                // Used for any kind without its own case: advances the drawable's animation and
                // invalidates it so it redraws.
                DrawableContainer drawable = (DrawableContainer) target;
                drawable.animate(true);
                drawable.invalidateSelf();
                return;
            }
        }
    }

    /**
     * Fixes kind to 13 and stores the stream handle as target.
     */
    public DispatchRunnable(ConnectionListener listener, StreamHandle target0) {
        this.kind = 13;
        this.target = target0;
    }

    /**
     * General constructor: takes any kind and sets its target at once.
     */
    public DispatchRunnable(Object target0, int kind0) {
        this.kind = kind0;
        this.target = target0;
    }

    /**
     * Fixes kind to 25, the branch that starts the upload held by the trigger's service.
     */
    public DispatchRunnable(UploadTrigger target0, boolean bl) {
        this.kind = 25;
        this.target = target0;
    }

    /**
     * Fixes kind to 27, the upload service startup branch.
     */
    public DispatchRunnable(UploadService target0, StartupRequest request) {
        this.kind = 27;
        this.target = target0;
    }
}
