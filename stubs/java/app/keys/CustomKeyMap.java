package app.keys;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Crashlytics' custom keys (the backend can't be had): keeps every key the code sets
 * and writes it to the log. A null key is refused, as the real map refuses it.
 */
public final class CustomKeyMap {
    public final Map<String, String> keys = new LinkedHashMap<>();

    /**
     * Unlike Crashlytics' map, which truncates long keys and values and caps their count, this
     * keeps them whole and without limit.
     */
    public synchronized void setKey(String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }
        keys.put(key, value);
        Log.i("FirebaseCrashlytics", "custom key " + key + " = " + value);
    }

    public synchronized String get(String key) {
        return keys.get(key);
    }
}
