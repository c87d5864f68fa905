/*
 * Stores and resolves the app's configuration in one private SharedPreferences file: route links,
 * image bases, the selected route, player and screen settings, and session fields. Setters skip
 * blank or placeholder values and normalize URLs before writing. Route getters read the stored
 * value, fall back to defaults from the native library, and pass values that lack a scheme through
 * d_2.k with the native app key and code. They then normalize the result. getLink and getImg take
 * their fallbacks from the selected route. migrateIfNeeded rewrites the resolved routes and
 * default credentials once for each higher version code, while keeping session fields.
 */
package com.dradelin.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bumptech.glide.d_2;

import java.net.URI;

public class ApiServerLoad {

    // Load the native library backing the getNative* methods
    static {
        // Runs when the class initializes, so the native library must be packaged or the first use
        // of this class fails with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    // Built-in route defaults and decoding keys provided by the native library.
    public native String getNativeRoute1Url();
    public native String getNativeRoute1Img();
    public native String getNativeRoute2Url();
    public native String getNativeRoute2Img();
    public native String getNativeRoute3Url();
    public native String getNativeRoute3Img();
    public native String getNativeAppKey();
    public native String getNativeAppCode();

    /**
     * Every getter reads this file, and every setter writes through the single shared editor
     * below.
     */
    public final SharedPreferences prefs;
    /**
     * Each setter calls apply, which updates the in-memory prefs at once and writes to disk in the
     * background. Any puts still pending on this editor are committed together with it.
     */
    public final SharedPreferences.Editor editor;

    public ApiServerLoad(Context context) {
        prefs  = context.getSharedPreferences("com.ironsourece.ads", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Extraction engine to get scheme://host[:port]/ from any path
     */
    public static String extractBaseUrl(String urlStr) {
        // urlStr must be non-null. A blank string yields null.
        if (urlStr.trim().isEmpty()) return null;
        try {
            java.net.URI uri = java.net.URI.create(urlStr.trim());
            String scheme = uri.getScheme();
            String host = uri.getHost();
            int port = uri.getPort();
            if (scheme != null && host != null) {
                if (port != -1 && port != 80 && port != 443) {
                    return scheme + "://" + host + ":" + port + "/";
                } else {
                    return scheme + "://" + host + "/";
                }
            }
        } catch (Exception ignored) {
        }
        // Fallback if URI parsing failed or gave no scheme/host
        int schemeEnd = urlStr.indexOf("://");
        if (schemeEnd != -1) {
            int firstSlash = urlStr.indexOf('/', schemeEnd + 3);
            if (firstSlash != -1) {
                return urlStr.substring(0, firstSlash + 1);
            } else {
                return urlStr + "/";
            }
        }
        return null;
    }

    /**
     * Strict non-empty value checker.
     * Treats empty strings, "null", "none" (case-insensitive) as invalid.
     */
    public static boolean isEmptyValue(String val) {
        // Null, blank, "null" and "none" in any case, after trimming, all count as empty.
        if (val == null) return true;
        String trimmed = val.trim();
        return trimmed.isEmpty() || trimmed.equalsIgnoreCase("null") || trimmed.equalsIgnoreCase("none");
    }

    /**
     * Link normalizer: adds a missing scheme, collapses duplicate slashes, handles the
     * thutakhittvapi path segment and enforces a trailing slash.
     */
    public static String normalizeLink(String val) {
        // Returns "" for null or blank input, which isRouteValid then treats as invalid.
        if (val == null || val.trim().isEmpty()) return "";
        
        String clean = val.trim();
        
        // Prepend protocol if missing
        if (!clean.toLowerCase().startsWith("http://") && !clean.toLowerCase().startsWith("https://")) {
            clean = "http://" + clean;
        }

        // Clean duplicate consecutive slashes while preserving the http:// or https:// schemes
        if (clean.toLowerCase().startsWith("http://")) {
            String rest = clean.substring(7).replaceAll("/+", "/");
            clean = "http://" + rest;
        } else if (clean.toLowerCase().startsWith("https://")) {
            String rest = clean.substring(8).replaceAll("/+", "/");
            clean = "https://" + rest;
        }

        // Custom CDN host: strip the thutakhittvapi path segment
        if (clean.contains("media.host.example")) {
            // This host returns early with any thutakhittvapi segment removed, so it never gets
            // that segment appended below.
            clean = clean.replace("/thutakhittvapi/", "/").replace("/thutakhittvapi", "/");
            if (!clean.endsWith("/")) clean += "/";
            return clean;
        }

        // Append the thutakhittvapi/ segment to other non-CDN base urls
        if (!clean.contains("thutakhittvapi") && !clean.contains("b-cdn.net")) {
            if (!clean.endsWith("/")) clean += "/";
            clean = clean + "thutakhittvapi/";
        }
        
        // Always ensure final trailing slash
        if (!clean.endsWith("/")) {
            // Only the branch where neither marker was present ended with a slash; this adds one
            // in the other cases.
            clean += "/";
        }
        
        return clean;
    }

    /**
     * Image path normalizer: strips /uploads segments and duplicate slashes.
     */
    public static String normalizeImageUrl(String val) {
        // Null or blank input gives "".
        if (val == null || val.trim().isEmpty()) return "";
        
        String clean = val.trim();
        
        // Prepend protocol if missing
        if (!clean.toLowerCase().startsWith("http://") && !clean.toLowerCase().startsWith("https://")) {
            // Scheme handling and slash collapsing work the same way as in normalizeLink.
            clean = "http://" + clean;
        }

        // Clean duplicate consecutive slashes while preserving the http:// or https:// schemes
        if (clean.toLowerCase().startsWith("http://")) {
            String rest = clean.substring(7).replaceAll("/+", "/");
            clean = "http://" + rest;
        } else if (clean.toLowerCase().startsWith("https://")) {
            String rest = clean.substring(8).replaceAll("/+", "/");
            clean = "https://" + rest;
        }
        
        // Remove '/uploads/' or '/uploads' occurrences
        clean = clean.replace("/uploads/", "/").replace("/uploads", "/");
        
        // Ensure it ends with a slash to be a valid base URL
        if (!clean.endsWith("/")) {
            clean += "/";
        }
        
        return clean;
    }

    // SETTERS
    public final void saveRouteLink(String value, int routeNumber) {
        // Blank, "null" and "none" values are ignored, so the stored link or the native fallback
        // stays in effect. Keys are "route_link_" plus the route number, for example
        // "route_link_2".
        if (value != null && !value.trim().isEmpty() && !isEmptyValue(value)) {
            editor.putString("route_link_" + routeNumber, normalizeLink(value));
            editor.apply();
        }
    }

    public final void saveRouteImg(String value, int routeNumber) {
        // Stores under "route_img_N" after image normalization. Empty or placeholder values are
        // skipped in the same way.
        if (value != null && !value.trim().isEmpty() && !isEmptyValue(value)) {
            editor.putString("route_img_" + routeNumber, normalizeImageUrl(value));
            editor.apply();
        }
    }
    /**
     * Stored as given, with no check; a null value is stored as null.
     */
    public final void saveTitlePlan(String value) { editor.putString("title_plan", value); editor.apply(); }
    public final void saveApiKey(String value) {
        // value must be non-null. A blank value leaves the stored key unchanged.
        if (!value.trim().isEmpty()) {
            // Replace values that look encoded or too long with the default key
            if (value.startsWith("ebTZ") || value.length() > 32 || value.contains("=")) {
                // A value with that prefix, longer than 32 characters or containing '=' is swapped
                // for the built-in default key. getApiKey applies the same prefix and '=' rules
                // when reading.
                value = "5tNPV5H2kAOj52sf";
            }
            editor.putString("api_key", value);
            editor.apply();
        }
    }
    public final void saveId(String value) { editor.putString("id", value); editor.apply(); }
    public final void saveUser(String value) { editor.putString("user", value); editor.apply(); }
    public final void saveGmail(String value) { editor.putString("gmail", value); editor.apply(); }
    public final void saveExpire(String value) { editor.putString("expire", value); editor.apply(); }

    public final void saveImg(String value) {
        // Stored after image normalization and read back by getImg. Empty or placeholder values
        // are ignored.
        if (value != null && !value.trim().isEmpty() && !isEmptyValue(value)) {
            editor.putString("img", normalizeImageUrl(value));
            editor.apply();
        }
    }

    public final void saveLink(String value) {
        // Stored after link normalization and read back by getLink. Empty or placeholder values
        // are ignored.
        if (value != null && !value.trim().isEmpty() && !isEmptyValue(value)) {
            editor.putString("link", normalizeLink(value));
            editor.apply();
        }
    }

    /**
     * Not range-checked. getRouteLink returns "" for a route number outside 1 to 3 with nothing
     * stored.
     */
    public final void saveSelectedRoute(int value) { editor.putInt("selected_route", value); editor.apply(); }
    public final void savePlayer(int value) { editor.putInt("player", value); editor.apply(); }
    public final void savePassword(String value) {
        if (!value.trim().isEmpty()) {
            // Replaces the letter-O form of this marker with the digit-zero form, because
            // getPassword rejects any stored value that contains the letter-O form.
            if (value.contains("wOcZ")) {
                value = value.replace("wOcZ", "w0cZ");
            }
            editor.putString("password", value);
            editor.apply();
        }
    }

    // GETTERS
    public final String getRouteLink(int routeNumber) {
        String fallback;
        // Only routes 1 to 3 have native defaults. Any other number falls back to "", so it
        // resolves to "" unless a link is stored.
        if (routeNumber == 1) {
            fallback = getNativeRoute1Url();
        } else if (routeNumber == 2) {
            fallback = getNativeRoute2Url();
        } else if (routeNumber == 3) {
            fallback = getNativeRoute3Url();
        } else {
            fallback = "";
        }

        // The fallback is also the default for a missing key, so a fresh install resolves straight
        // to the native value.
        String val = prefs.getString("route_link_" + routeNumber, fallback);
        // Treat empty/'null'/'none' as invalid, and switch to fallback
        if (val == null || val.trim().isEmpty() || isEmptyValue(val)) {
            return normalizeLink(fallback);
        }

        // Values without a scheme or a dot are encoded; decode them
        String trimmed = val.trim();
        // A value with no http or https scheme and no dot at all goes through d_2.k. A bare host
        // such as "api.example.org" has a dot, so it skips that step and only gets the scheme
        // added.
        if (!trimmed.toLowerCase().startsWith("http://") && !trimmed.toLowerCase().startsWith("https://") && !trimmed.contains(".")) {
            String decoded = d_2.k(getNativeAppKey(), getNativeAppCode(), trimmed);
            // If d_2.k gives a blank or placeholder result, the route falls back to its native
            // default.
            if (decoded.trim().isEmpty() || isEmptyValue(decoded)) {
                return normalizeLink(fallback);
            }
            return normalizeLink(decoded);
        }

        return normalizeLink(trimmed);
    }

    public final String getRouteImg(int routeNumber) {
        String fallback;
        if (routeNumber == 1) {
            fallback = getNativeRoute1Img();
        } else if (routeNumber == 2) {
            fallback = getNativeRoute2Img();
        } else if (routeNumber == 3) {
            fallback = getNativeRoute3Img();
        } else {
            fallback = "";
        }

        // A stored route link overrides the fallback with its base url
        String configLinkKey = "route_link_" + routeNumber;
        // Reads with a null default so that only an explicitly stored route link changes the
        // fallback.
        String configLinkVal = prefs.getString(configLinkKey, null);
        if (configLinkVal != null && !configLinkVal.trim().isEmpty() && !isEmptyValue(configLinkVal)) {
            String dynamicBase = extractBaseUrl(configLinkVal);
            if (dynamicBase != null) {
                fallback = dynamicBase;
            }
        }

        // A stored image value still takes priority over the base derived from the link. It goes
        // through the same empty checks and d_2.k checks as in getRouteLink.
        String val = prefs.getString("route_img_" + routeNumber, fallback);
        if (val == null || val.trim().isEmpty() || isEmptyValue(val)) {
            return normalizeImageUrl(fallback);
        }

        String trimmed = val.trim();
        if (!trimmed.toLowerCase().startsWith("http://") && !trimmed.toLowerCase().startsWith("https://") && !trimmed.contains(".")) {
            String decoded = d_2.k(getNativeAppKey(), getNativeAppCode(), trimmed);
            if (decoded.trim().isEmpty() || isEmptyValue(decoded)) {
                return normalizeImageUrl(fallback);
            }
            return normalizeImageUrl(decoded);
        }

        return normalizeImageUrl(trimmed);
    }
    public final float getScreen() { return prefs.getFloat("screen", 1.0f); }
    public final String getApiKey() {
        String val = prefs.getString("api_key", "5tNPV5H2kAOj52sf");
        // A missing key, the default key itself, the blocked prefix, or any '=' all give the
        // default without calling d_2.k.
        if (val == null || val.trim().isEmpty() || val.equals("5tNPV5H2kAOj52sf") || val.startsWith("ebTZ") || val.contains("=")) {
            return "5tNPV5H2kAOj52sf";
        }

        // Every other stored value, including a plain key saved by saveApiKey, goes through d_2.k
        // first.
        String decoded = d_2.k(getNativeAppKey(), getNativeAppCode(), val);
        // Accept the decoded key only if it looks like a plain key
        if (!decoded.trim().isEmpty() && decoded.length() <= 32 && !decoded.contains("=") && !decoded.contains("/")) {
            return decoded;
        }
        return "5tNPV5H2kAOj52sf";
    }
    public final String getId() { return prefs.getString("id", "0"); }
    public final String getUser() { return prefs.getString("user", ""); }

    public final String getImg() {
        // The fallback is resolved on every call, so it follows the current selected route and
        // reads the native defaults each time.
        String fallback = getRouteImg(getSelectedRoute());
        String val = prefs.getString("img", fallback);
        if (val == null || val.trim().isEmpty() || isEmptyValue(val)) {
            return normalizeImageUrl(fallback);
        }
        if (!val.startsWith("http://") && !val.startsWith("https://")) {
            String decoded = d_2.k(getNativeAppKey(), getNativeAppCode(), val);
            if (decoded.trim().isEmpty() || isEmptyValue(decoded)) {
                return normalizeImageUrl(fallback);
            }
            return normalizeImageUrl(decoded);
        }
        return normalizeImageUrl(val);
    }

    public final String getLink() {
        // Same flow as getImg, using link normalization, the "link" key and the selected route's
        // link as fallback.
        String fallback = getRouteLink(getSelectedRoute());
        String val = prefs.getString("link", fallback);
        if (val == null || val.trim().isEmpty() || isEmptyValue(val)) {
            return normalizeLink(fallback);
        }
        if (!val.startsWith("http://") && !val.startsWith("https://")) {
            String decoded = d_2.k(getNativeAppKey(), getNativeAppCode(), val);
            if (decoded.trim().isEmpty() || isEmptyValue(decoded)) {
                return normalizeLink(fallback);
            }
            return normalizeLink(decoded);
        }
        return normalizeLink(val);
    }

    public final int getSelectedRoute() {
        // Defaults to route 1, which matches the value migrateIfNeeded writes.
        return prefs.getInt("selected_route", 1);
    }

    public final int getPlayer() { return prefs.getInt("player", 0); }

    public final Boolean getAdult() { return prefs.getBoolean("adult", false); }

    public final Boolean getLoginStatus() { return prefs.getBoolean("login_status", false); }

    public final String getExpire() { return prefs.getString("expire", ""); }

    // ─── Messenger URL ────────────────────────────────────────────────────────
    // Returns messenger_url, falling back to messenger_qr.
    public final String getMessengerUrl() {
        String url = prefs.getString("messenger_url", "");
        // Returns messenger_url trimmed. Otherwise it returns messenger_qr untrimmed, or "" if
        // neither is set.
        if (url != null && !url.trim().isEmpty()) return url.trim();
        url = prefs.getString("messenger_qr", "");
        return url != null ? url : "";
    }

    // ─── Subscription Deep Link ───────────────────────────────────────────────
    // Builds: thutakhit://subscribe?user_id=<id>&email=<email>
    public final String buildSubscribeUrl() {
        String uid = getId();
        
        // getId already reads "id" with default "0", so reading the key again gives the same
        // value. A blank id or "0" ends up as "0".
        if (uid == null || uid.trim().isEmpty() || uid.equals("0")) {
            uid = prefs.getString("id", "0");
            if (uid == null || uid.trim().isEmpty() || uid.equals("0")) uid = "0";
            else uid = uid.trim();
        } else {
            uid = uid.trim();
        }
        
        // Get email from prefs, or user string if it contains @, or empty if none
        String email = prefs.getString("gmail", "");
        if (email == null || email.trim().isEmpty() || email.equals("0")) {
            String userStr = getUser();
            if (userStr != null && userStr.contains("@")) {
                email = userStr.trim();
            } else if (email == null || email.equals("0")) {
                email = "";
            } else {
                email = email.trim();
            }
        } else {
            email = email.trim();
        }
        
        // The email is query-encoded, so a '+' or '&' in it reaches the receiver as typed.
        return "thutakhit://subscribe?user_id=" + uid + "&email=" + android.net.Uri.encode(email);
    }

    /**
     * Returns true if the route number is between 1 and 5 and its link is
     * non-empty and not 'null' or 'none'.
     */
    public final boolean isRouteValid(int routeNumber) {
        // Only routes 1 to 5 are checked. Routes 4 and 5 have no native default, so they pass only
        // when a usable link is stored for them.
        if (routeNumber < 1 || routeNumber > 5) return false;
        String val = getRouteLink(routeNumber);
        return val != null && !val.trim().isEmpty() && !isEmptyValue(val);
    }

    public final String getName() { 
        // A missing or blank stored name gives this built-in literal, which migrateIfNeeded also
        // writes.
        String val = prefs.getString("name", "Wo0RyEKMDCHnxv9OES8HxQ==");
        if (val == null || val.trim().isEmpty()) return "Wo0RyEKMDCHnxv9OES8HxQ==";
        return val;
    }
    public final String getUsername() {
        String val = prefs.getString("username", "2CP6cdc7xs7ViBu5pyRB9Q==");
        if (val == null || val.trim().isEmpty()) return "2CP6cdc7xs7ViBu5pyRB9Q==";
        return val;
    }
    public final String getPassword() {
        String val = prefs.getString("password", "Zm3oMOfFm6rE9k8LzmUPB2+NojPG9ce6FhtVTujSiyH=");
        // A value with the letter-O marker is rejected in favour of the default. savePassword
        // rewrites that marker before storing, so this only catches values written by other means.
        if (val == null || val.trim().isEmpty() || val.contains("wOcZ")) {
            return "Zm3oMOfFm6rE9k8LzmUPB2+NojPG9ce6FhtVTujSiyH=";
        }
        return val;
    }

    public final void migrateIfNeeded(Context context) {
        // This fallback number takes effect only when the package info cannot be read.
        int currentVersionCode = 72; // Used when the package version can't be read
        if (context != null) {
            try {
                currentVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (Exception ignored) {
                // Keep fallback to 72
            }
        }

        try {
            // A fresh install has no stored code and reads 0, so the migration also runs on first
            // launch. It then runs again only after the version code rises.
            int installedVersion = prefs.getInt("installed_version_code", 0);
            if (installedVersion >= currentVersionCode) return;

            // Read the session and user subscription data to preserve
            String currentId = prefs.getString("id", "0");
            // All current values are read before any put, because puts stay pending in the editor
            // until apply.
            String currentUser = prefs.getString("user", "");
            String currentGmail = prefs.getString("gmail", "");
            String currentExpire = prefs.getString("expire", "");
            String currentTitlePlan = prefs.getString("title_plan", "");
            boolean currentLoginStatus = prefs.getBoolean("login_status", false);
            boolean currentFavoriteStatus = prefs.getBoolean("favorite_status", true);
            int currentPlayer = prefs.getInt("player", 0);
            float currentScreen = prefs.getFloat("screen", 1.0f);
            boolean currentAdult = prefs.getBoolean("adult", false);

            // Resolve the route links and images
            String route1Url = getRouteLink(1);
            // Resolving through the getters writes back normalized values: native defaults become
            // stored values, and values that lacked a scheme are stored as d_2.k returned them.
            // getRouteImg still reads the old stored route link, because the puts below are not
            // applied yet.
            String route1Img = getRouteImg(1);
            String route2Url = getRouteLink(2);
            String route2Img = getRouteImg(2);
            String route3Url = getRouteLink(3);
            String route3Img = getRouteImg(3);

            // Set central representations
            editor.putString("link", route1Url);
            // The central link and img take route 1's values, matching the selected route being
            // reset to 1 below.
            editor.putString("img", route1Img);

            // Write the resolved routes
            editor.putString("route_link_1", route1Url);
            editor.putString("route_img_1", route1Img);
            editor.putString("route_link_2", route2Url);
            editor.putString("route_img_2", route2Img);
            editor.putString("route_link_3", route3Url);
            editor.putString("route_img_3", route3Img);

            // Reset to route 1
            editor.putInt("selected_route", 1);

            // Reset credentials and API key to the defaults
            editor.putString("name", "Wo0RyEKMDCHnxv9OES8HxQ==");
            // The name, username, password and API key are overwritten with their built-in
            // defaults on every migration.
            editor.putString("username", "2CP6cdc7xs7ViBu5pyRB9Q==");
            editor.putString("password", "Zm3oMOfFm6rE9k8LzmUPB2+NojPG9ce6FhtVTujSiyH=");
            editor.putString("api_key", "5tNPV5H2kAOj52sf");

            // Restore fully preserved user-data back
            editor.putString("id", currentId);
            // Session fields are written back with the values read before this batch, so the
            // upgrade keeps the user signed in with the same settings.
            editor.putString("user", currentUser);
            editor.putString("gmail", currentGmail);
            editor.putString("expire", currentExpire);
            editor.putString("title_plan", currentTitlePlan);
            editor.putBoolean("login_status", currentLoginStatus);
            editor.putBoolean("favorite_status", currentFavoriteStatus);
            editor.putInt("player", currentPlayer);
            editor.putFloat("screen", currentScreen);
            editor.putBoolean("adult", currentAdult);

            // The version code is written in the same apply as everything else, so either the
            // whole batch is committed or none of it is.
            editor.putInt("installed_version_code", currentVersionCode);
            editor.apply();

            Log.i("ApiServerLoad", "🎉 Auto-Fresh Migration applied for Version " + currentVersionCode + "! User session preserved.");
        } catch (Exception e) {
            // If an exception occurs before apply, nothing from this run is committed and no
            // version code is stored, so the migration runs again on the next call.
            Log.e("ApiServerLoad", "Error during version upgrade migration", e);
        }
    }
}
