package app.config;

import android.graphics.Bitmap;

import com.google.zxing.common.BitMatrix;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import app.tasks.Task;

/**
 * The statics R8 merged under this name: run/fetch/call = Tasks.call, forResult/forException = Tasks' on the app.tasks.Task stand-in;
 * toBitmap draws a QR bit matrix as a black-on-white ARGB_8888 bitmap of the same size.
 */
public final class ConfigFetcher {
    private ConfigFetcher() {
    }

    public static Task run(Executor executor, Callable<?> callable) {
        return Task.call(executor, callable);
    }

    public static Task fetch(Executor executor, Callable<?> callable) {
        return Task.call(executor, callable);
    }

    public static Task call(Executor executor, Callable<?> callable) {
        return Task.call(executor, callable);
    }

    public static Task forResult(Object result) {
        return Task.forResult(result);
    }

    public static Task forException(Exception exception) {
        return Task.forException(exception);
    }

    public static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
