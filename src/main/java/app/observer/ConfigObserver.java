/*
 * Implements three callback interfaces in one class and branches on kind. onChanged acts only for
 * kind 5, and onComplete only for kind 7. then ignores kind and always returns value wrapped as a
 * finished task. owner and value are cast to the type that the active kind expects.
 */
package app.observer;

import androidx.lifecycle.Observer;

import app.remoteconfig.RemoteConfig;
import app.tasks.OnCompleteListener;
import app.tasks.SuccessContinuation;
import app.tasks.Task;
import app.ui.HomeFragment;
import com.dradelin.activity.MainActivity;

import java.util.Set;

/**
 * Two small callbacks under one name; kind picks what owner is and what runs.
 * 5: the home screen's observer of activated Remote Config values (owner HomeFragment, value the
 *    config): the gift reward, then a notice, a download offer and an image popup, each shown only
 *    while its switch key is on, and once per main screen (which sees the splash's activation and
 *    its own).
 * 7: the splash screen's listener on the Remote Config fetch (owner the SplashFragment, value the
 *    config): once the fetch completes, the fetched values are activated.
 * 11: library code (Firebase Remote Config's fetch handler continuation, nothing in the program
 *    creates it): hands the fetched container on as the next task's result.
 */
public final class ConfigObserver implements Observer<Object>, OnCompleteListener, SuccessContinuation {
    public final int kind;
    public final Object owner;
    public final Object value;

    public ConfigObserver(Object owner, int kind, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onChanged(Object changed) {
        if (kind != 5) return;
        HomeFragment fragment = (HomeFragment) owner;
        // The observed value is used when it is a RemoteConfig; otherwise the config given at
        // construction is used, so the dialogs still run for a change of another type.
        RemoteConfig config = changed instanceof RemoteConfig ? (RemoteConfig) changed : (RemoteConfig) value;
        // Nothing is shown while the fragment is detached or its activity is finishing.
        if (fragment.g() == null || fragment.g().isFinishing()) return;
        // The set belongs to MainActivity, so it outlives repeated activations on that screen.
        // Set.add returns false for a key already present, and that is what limits each dialog to
        // one showing.
        Set<String> shown = ((MainActivity) fragment.g()).configDialogsShown;
        // The gift reward is passed on every call, with no switch or once-only check here.
        fragment.showGiftReward(config);
        if (config.getBoolean("notice_switch") && shown.add("notice")) {
            fragment.showNoticeDialog(config.getString("notice_title"), config.getString("notice_message"),
                    config.getString("notice_btn"), config.getString("notice_id"));
        }
        String downloadUrl = config.getString("download_url");
        // The URL is trimmed before the emptiness check, so whitespace alone counts as empty. The
        // key is added last because && stops at the first false; a switched-off dialog therefore
        // leaves no mark in shown.
        if (config.getBoolean("download_switch") && !downloadUrl.trim().isEmpty() && shown.add("download")) {
            fragment.showProgressDialog(config.getString("download_title"), config.getString("download_message"),
                    downloadUrl.trim(), config.getBoolean("download_force"));
        }
        String imageUrl = config.getString("image_popup_url");
        if (config.getBoolean("image_popup_switch") && !imageUrl.trim().isEmpty() && shown.add("image_popup")) {
            fragment.showImageDialog(imageUrl.trim());
        }
    }

    @Override
    public void onComplete(Task task) {
        if (kind == 7) {
            ((RemoteConfig) value).activate();
        }
    }

    @Override
    public Object then(Task task) {
        // Task.forResult wraps value as an already finished task for the next step of the chain.
        return Task.forResult(value);
    }
}
