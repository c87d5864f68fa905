package app.remoteconfig;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.config.ConfigBuilder;
import app.tasks.OnCompleteListener;
import app.tasks.Task;

/**
 * Stand-in for Firebase Remote Config (not served): fetch reads the key values from the API
 * stand-in (GET on the setting Java property thuta.config.url, else env THUTA_CONFIG_URL, else
 * http://127.0.0.1:8480/remote-config; a JSON object key -> value), activate makes the fetched
 * values the active ones. The getters answer from the active values, with Firebase's defaults
 * ("", false, 0) for absent keys, as the code sets no in-app defaults.
 */
public class RemoteConfig extends T4.b_2 {
    public static final String TAG = "FirebaseRemoteConfig";
    public static final String DEFAULT_URL = "http://127.0.0.1:8480/remote-config";

    private static RemoteConfig instance;

    public final Executor executor;
    public final Executor firebase;
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private final MutableLiveData<RemoteConfig> liveData = new MutableLiveData<>();
    public ConfigBuilder settings = new ConfigBuilder();

    protected RemoteConfig(Executor executor) {
        super(executor);
        this.executor = executor;
        this.firebase = executor;
    }

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig(Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "RemoteConfig");
                thread.setDaemon(true);
                return thread;
            }));
        }
        return instance;
    }

    public static String configUrl() {
        String url = System.getProperty("thuta.config.url");
        if (url == null || url.isEmpty()) {
            url = System.getenv("THUTA_CONFIG_URL");
        }
        return url == null || url.isEmpty() ? DEFAULT_URL : url;
    }

    public synchronized void setConfigSettings(ConfigBuilder settings) {
        this.settings = settings;
    }

    /**
     * Fetches the key values from the API stand-in; they take effect on activate(). The result is
     * whether they differ from the active ones (the real-time update listeners' test).
     */
    public Task fetch() {
        // Unlike Firebase, this ignores settings.minimumFetchIntervalInSeconds, so every call
        // downloads again, and the task's result is a Boolean (whether the downloaded values
        // differ from the active ones), where Firebase's fetch task carries no value.
        return Task.call(executor, () -> {
            Map<String, String> values = download(configUrl());
            synchronized (this) {
                fetched = values;
                return !values.equals(active);
            }
        });
    }

    /** Makes the last fetched values active; the result is whether anything was activated. */
    @Override
    public Task activate() {
        boolean activated;
        synchronized (this) {
            // Activation here only needs a fetch since the last activate, whereas Firebase also
            // returns false when the fetched values are no newer than the active ones.
            activated = fetched != null;
            if (activated) {
                active.clear();
                active.putAll(fetched);
                fetched = null;
            }
        }
        if (activated) {
            Log.i(TAG, "activated " + active.size() + " values");
            liveData.postValue(this);
        }
        return Task.forResult(activated);
    }

    public Task fetchAndActivate() {
        return Task.call(executor, () -> {
            Map<String, String> values = download(configUrl());
            synchronized (this) {
                fetched = values;
            }
            return activate().getResult();
        });
    }

    public Task fetchConfig() {
        return fetchAndActivate();
    }

    /** The values after each activation, for observers of configuration updates. */
    public LiveData<RemoteConfig> getLiveData() {
        return liveData;
    }

    public Updater getUpdater() {
        return new Updater(this);
    }

    @Override
    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    @Override
    public synchronized boolean getBoolean(String key) {
        String value = active.get(key);
        if (value == null) {
            return false;
        }
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            default:
                return false;
        }
    }

    @Override
    public synchronized long getLong(String key) {
        String value = active.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static Map<String, String> download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code != 200) {
                throw new IOException("Remote Config fetch failed: HTTP " + code + " from " + url);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            // Unlike Firebase's backend response, the body is one flat JSON object: a JSON null
            // leaves its key out, so the getters give their defaults for it, and an object or
            // array value is stored as its JSON text.
            JsonObject object = JsonParser.parseString(out.toString(StandardCharsets.UTF_8.name())).getAsJsonObject();
            Map<String, String> values = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement value = entry.getValue();
                if (value != null && !value.isJsonNull()) {
                    values.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }

    /** The update check the splash screen starts: fetch and activate, then the callback. */
    public static final class Updater {
        private final RemoteConfig config;

        Updater(RemoteConfig config) {
            this.config = config;
        }

        public Task check(Activity activity, OnCompleteListener callback) {
            return config.fetchAndActivate().addOnCompleteListener(activity, callback);
        }
    }
}
