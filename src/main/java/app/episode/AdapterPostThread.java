/*
 * Runs on its own thread only to hand work back: run builds a ScanTask from the adapter, the
 * constant 5 and the video, and posts it to the handler, so the task itself executes on the
 * handler's looper thread.
 */
package app.episode;

import android.os.Handler;

import app.scanner.ScanTask;

import com.dradelin.response.MovieFileRp;

public final class AdapterPostThread extends Thread {
    public final Handler photoHandler;
    public final MovieFileAdapter movieFileAdapter;
    public final MovieFileRp.Dradelin.Video imageUrl;

    public AdapterPostThread(Handler handler, MovieFileAdapter movieFileAdapter, MovieFileRp.Dradelin.Video video) {
        this.photoHandler = handler;
        this.movieFileAdapter = movieFileAdapter;
        this.imageUrl = video;
    }

    @Override
    public final void run() {
        ScanTask photoPoster = new ScanTask(movieFileAdapter, 5, imageUrl);
        photoHandler.post(photoPoster);
    }
}
