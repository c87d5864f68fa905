package app.preferences.flow

/**
 * Marks the state returned by transform as committed, not the receiver.
 */
internal suspend fun PreferencesState.editPreferences(
  transform: suspend (PreferencesState) -> PreferencesState
): PreferencesState {
  // Flag the transformed state as committed before handing it back.
  return transform(this).also { it.committed.set(true) }
}
