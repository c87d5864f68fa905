package app.preferences.flow

import java.util.Collections
import java.util.LinkedHashMap

internal suspend fun PreferencesState.readPreferences(
    transform: suspend (PreferencesState) -> Unit
): PreferencesState {
    // The transform works on an uncommitted copy, leaving this state untouched.
    val preferencesMapCopy = LinkedHashMap(Collections.unmodifiableMap(this.preferencesMap))
    val copy = PreferencesState(preferencesMapCopy, false)
    transform(copy)
    // Callers get the copy with transform's changes, while the receiver's map keeps its own
    // entries.
    return copy
}
