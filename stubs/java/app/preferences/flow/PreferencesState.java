package app.preferences.flow;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in (declarations only) for androidx.datastore's MutablePreferences (preferencesMap, and
 * committed = its internal frozen flag), which the flow helpers copy. Nothing in the program
 * creates it.
 */
public final class PreferencesState {
    public final Map<Object, Object> preferencesMap;
    public final AtomicBoolean committed;

    public PreferencesState(Map<Object, Object> preferencesMap, boolean committed) {
        this.preferencesMap = preferencesMap;
        this.committed = new AtomicBoolean(committed);
    }
}
