/*
 * Reads the update fields once at construction into final fields. Each value comes from a
 * TV-specific key first, and from a general key when that one is unset. isNewerThan then compares
 * the result with the installed version.
 */
package app.update;

import app.remoteconfig.RemoteConfig;

/**
 * The update keys of the remote config, each with its fallback keys, as the splash screen and the
 * main screen read them.
 */
public final class UpdateKeys {
    public final long versionCode;
    public final String versionName;
    public final String url;
    public final boolean forceUpdate;
    public final String releaseNotes;

    public UpdateKeys(RemoteConfig config) {
        // A code of zero or less counts as unset and falls through the chain. Example:
        // tv_app_version_code 0 and latest_version_code 80 give 80. When all three are unset the
        // code stays at most 0, and isNewerThan is false for any installed code of 0 or more.
        long code = config.getLong("tv_app_version_code");
        if (code <= 0L) {
            code = config.getLong("latest_version_code");
        }
        if (code <= 0L) {
            code = config.getLong("version_code");
        }
        versionCode = code;
        String name = config.getString("tv_app_version_name");
        // An empty name, notes or URL counts as unset and takes the general key.
        versionName = name.isEmpty() ? config.getString("app_version_name") : name;
        String link = config.getString("tv_app_update_url");
        // Trimming happens after the choice. A TV URL of only spaces is therefore chosen and then
        // becomes empty, which isNewerThan treats as no URL.
        url = (link.isEmpty() ? config.getString("app_update_url") : link).trim();
        // Either flag forces the update.
        forceUpdate = config.getBoolean("tv_force_update") || config.getBoolean("force_update");
        String notes = config.getString("tv_release_notes");
        releaseNotes = notes.isEmpty() ? config.getString("update_release_notes") : notes;
    }

    /** Whether the remote version is newer than the installed one and has a download URL. */
    public boolean isNewerThan(long installedVersionCode) {
        // The comparison is strictly greater: a remote 80 against an installed 80 gives false, and
        // against 72 gives true when url is non-empty.
        return versionCode > installedVersionCode && !url.isEmpty();
    }
}
