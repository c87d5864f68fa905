package app.textinput;

import app.net.ApiService;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/**
 * Wrappers for platform calls that are only available on newer API levels.
 */
public abstract class CompatUtils {

  /**
   * NotificationChannel requires API 26. Returns null when no channel with this id exists.
   */
  public static NotificationChannel findAvailabilityChannel(NotificationManager notificationManager) {
    return notificationManager.getNotificationChannel("com.google.android.gms.availability");
  }

  public static NotificationChannel createAvailabilityChannel(
      String name) {
    // The channel is created with high importance under the fixed availability id.
    return new NotificationChannel(
        "com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
  }

  /**
   * Creates an AudioFocusRequest.Builder.
   *
   * @param focusGain the type of audio focus gain that will be requested with this request
   * @return a new builder for the given focus gain
   */
  public static AudioFocusRequest.Builder newAudioFocusBuilder(int focusGain) {
    // AudioFocusRequest and its builder exist only on API 26 and above.
    return new AudioFocusRequest.Builder(focusGain);
  }

  /**
   * Creates an AudioFocusRequest.Builder from an existing request.
   *
   * @param request the existing <code>AudioFocusRequest</code> to duplicate.
   * @return A <code>AudioFocusRequest.Builder</code> with initialiser from given request.
   */
  public static AudioFocusRequest.Builder newAudioFocusBuilderFrom(AudioFocusRequest request) {
    return new AudioFocusRequest.Builder(request);
  }

  public static void clipOutRect(
      Canvas canvas, RectF rect) {
    // clipOutRect is API 26+, so callers must check SDK_INT first, as CutoutDrawable does.
    canvas.clipOutRect(rect);
  }

  public static MethodHandle unreflectSuper(MethodHandles.Lookup lookup, Method method)
      throws IllegalAccessException {
    // unreflectSpecial needs a lookup with private access to ApiService. Otherwise it throws
    // IllegalAccessException.
    return lookup.unreflectSpecial(method, ApiService.class);
  }

  public static void abandonFocus(
      AudioManager audioManager, AudioFocusRequest focusReq) {
    audioManager.abandonAudioFocusRequest(focusReq);
  }

  public static void noOp() {}

  public static OffsetDateTime toUtcOffset(Instant timestamp) {
    // Instant 0 becomes 1970-01-01T00:00Z.
    return timestamp.atOffset(ZoneOffset.UTC);
  }

  public static String formatIsoDate(LocalDateTime date) {
    // Keeps only the year-month-day part as yyyy-MM-dd; the time of day is dropped.
    return date.format(DateTimeFormatter.ISO_LOCAL_DATE);
  }
}
