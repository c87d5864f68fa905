/*
 * Stand-in for the app's backend, the API under /thutakhittvapi/ that ApiService calls (it can't be had): a small
 * server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1. Each of the 25 endpoints takes the form fields
 * `data` (Base64 of the request JSON, as the app's codec d_2.E sends it) and `api`; the server decodes `data`, checks
 * the signature skey == md5(api + key_v) and answers in the reply classes' shape ({"THUTA_TV": ..., "status": 200})
 * from stubs/server/seed.json and the in-memory StandInState. It also serves the placeholder images (/images/), the
 * Firebase Remote Config key values (GET /remote-config) and an empty playlist for every stream URL (/media/).
 * Accounts start inactive with 0 points and no promo codes: only a test's own call of activate, addPoints or
 * addPromoCode changes that.
 */
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every request goes through handle on a four-thread pool, so requests run concurrently: endpoint
 * logic and the test controls change accounts only while holding the StandInState monitor, and
 * setConfig and GET /remote-config take the seed monitor. The rest of the seed is not changed
 * after construction; handlers copy what they alter (deepCopy) or build new reply objects.
 */
public final class ApiStandIn {

    /**
     * Requests whose path starts with this prefix are API calls; the rest of the path is the
     * endpoint name given to answer, so /thutakhittvapi/login gives "login".
     */
    private static final String API_PATH = "/thutakhittvapi/";

    private final HttpServer server;
    private final ExecutorService pool;
    private final Path dir;
    /**
     * Parsed once with {{HOST}} already replaced; every handler reads it, and only its
     * remote_config object is changed afterwards (setConfig).
     */
    private final JsonObject seed;
    /**
     * Accounts, their devices, favourites and points, promo codes and pairings; read and changed
     * only while its own monitor is held.
     */
    private final StandInState state;
    private final int pageSize;
    /**
     * Page size of the favorite endpoint; every other paged endpoint uses pageSize.
     */
    private final int favoritePageSize;

    private ApiStandIn(int port) throws IOException {
        dir = serverDir();
        // The server is bound before the seed is read because the seed's links need the real port:
        // with port 0 the system picks one, say 54321, and every {{HOST}} becomes the loopback
        // host with port 54321.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String host = "127.0.0.1:" + server.getAddress().getPort();
        String text = new String(Files.readAllBytes(dir.resolve("seed.json")), StandardCharsets.UTF_8);
        seed = JsonParser.parseString(text.replace("{{HOST}}", host)).getAsJsonObject();
        pageSize = seed.get("page_size").getAsInt();
        favoritePageSize = seed.get("favorite_page_size").getAsInt();
        // The pairing lifetime is kept in milliseconds: a pairing_minutes of 10 gives 600000.
        state = new StandInState(seed.get("max_devices").getAsInt(), seed.get("pairing_minutes").getAsLong() * 60_000L);
        // Seed accounts only give email, name and password: they start inactive with 0 points.
        for (JsonElement a : seed.getAsJsonArray("accounts")) {
            JsonObject o = a.getAsJsonObject();
            // Seed accounts go through the same signup as the signup endpoint, so they start
            // exactly as accounts made at run time do.
            state.signup(str(o, "email"), str(o, "name"), str(o, "password"));
        }
        // Daemon threads, so the pool alone never keeps the JVM running; main blocks its own
        // thread for that.
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        // One context for "/" catches every path; handle does the routing itself.
        server.createContext("/", this::handle);
        // Started last, so no request can arrive before the seed, state and context are ready.
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free port. */
    public static ApiStandIn start(int port) {
        // A bind or read failure, such as a port already in use, comes out as
        // IllegalStateException, so callers need no checked handling.
        try {
            return new ApiStandIn(port);
        } catch (IOException e) {
            throw new IllegalStateException("API stand-in did not start: " + e, e);
        }
    }

    /**
     * The bound port, which differs from the argument when start was given 0.
     */
    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * Ends with API_PATH, so endpoint names resolved against it land on the API route.
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API_PATH;
    }

    public String imageBase() {
        return "http://127.0.0.1:" + port() + "/images/";
    }

    /**
     * Stops at once without waiting for open exchanges, then interrupts the pool's threads.
     */
    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    // ---- test controls ----

    public void addPoints(String email, int points) {
        // Under the same monitor as request handling, so a request in flight sees the balance
        // either before or after the change.
        synchronized (state) {
            state.requireEmail(email).points += points;
        }
    }

    public void addPromoCode(String code, int days) {
        synchronized (state) {
            // The code's days are what a later redeem_promo_code of it passes to the account's
            // extend.
            state.addPromoCode(code, days);
        }
    }

    public void activate(String email, int days) {
        synchronized (state) {
            // Extends the account through the same extend that exchange_points and
            // redeem_promo_code use.
            state.requireEmail(email).extend(days);
        }
    }

    /** Adds titles to the account's favourites, as its addfavorite calls would. */
    public void addFavorites(String email, String... ids) {
        synchronized (state) {
            // Ids are appended in order and not checked here; the favorite endpoint puts each hit
            // at the front, so the last id given here is listed first, and skips ids that name no
            // movie or series.
            state.requireEmail(email).favourites.addAll(Arrays.asList(ids));
        }
    }

    /** Sets one Remote Config key value, served by GET /remote-config from the next fetch on. */
    public void setConfig(String key, String value) {
        synchronized (seed) {
            // Taken under the seed monitor that handle holds while serializing remote_config, so a
            // fetch sees the value either before or after it is set.
            seed.getAsJsonObject("remote_config").addProperty(key, value);
        }
    }

    /** Marks a pending pairing code as used by the account; false for an unknown or expired code. */
    public boolean confirmPairing(String code, String email) {
        synchronized (state) {
            StandInState.Account account = state.requireEmail(email);
            StandInState.Pairing pairing = state.pairing(code);
            if (pairing == null) return false;
            // Binding the email is all confirmation does; the device's next check_pairing_status
            // sees it, ends the pairing and admits the device (see pairingStatus).
            pairing.email = account.email;
            return true;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        // Port 8480 when no argument is given; a non-numeric argument throws
        // NumberFormatException.
        ApiStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8480);
        System.out.println("API stand-in: " + standIn.baseUrl() + " images: " + standIn.imageBase());
        // Joining the current thread waits forever, which keeps the process alive because the pool
        // threads are daemons.
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            // Only the path is routed; any query string is ignored.
            String path = ex.getRequestURI().getPath();
            // Checked in this order: API prefix, /remote-config, /apk/, /media/, the root page,
            // and last any other path as an image file name.
            if (path.startsWith(API_PATH)) {
                api(ex, path.substring(API_PATH.length()));
            } else if (path.equals("/remote-config")) {
                String config;
                synchronized (seed) {
                    // Serialized while the seed monitor is held, so a concurrent setConfig cannot
                    // change the object mid-write.
                    config = seed.get("remote_config").toString();
                }
                send(ex, 200, "application/json; charset=utf-8", config);
            } else if (path.startsWith("/apk/")) {
                // The update APK the config and Remote Config point at: an empty zip archive (an APK's container).
                send(ex, 200, "application/vnd.android.package-archive", new byte[] {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
            } else if (path.startsWith("/media/")) {
                // Every path under /media/ gets this same playlist, which has no segments.
                send(ex, 200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXT-X-ENDLIST\n");
            } else if (path.equals("/")) {
                send(ex, 200, "text/html; charset=utf-8", "<html><body><h1>Thuta TV stand-in</h1></body></html>");
            } else {
                // Images by file name, under /images/ or at the root (an image base derived from a route link
                // is the host root).
                String name = path.substring(path.lastIndexOf('/') + 1);
                Path file = dir.resolve("images").resolve(name);
                // The name must be letters, digits, '_', '.' or '-' ending in .png and must name a
                // regular file; "x.jpg", "a b.png" or a missing file gives 404, and a path ending
                // in '/' leaves an empty name, also 404.
                if (name.matches("[A-Za-z0-9_.-]+\\.png") && Files.isRegularFile(file)) {
                    send(ex, 200, "image/png", Files.readAllBytes(file));
                } else {
                    send(ex, 404, "text/plain", "not found");
                }
            }
        } catch (RuntimeException e) {
            // Runtime failures in any handler, such as a seed field of the wrong type, become a
            // 500 JSON error with the exception text; IOExceptions go on to the server.
            send(ex, 500, "application/json; charset=utf-8", error(500, String.valueOf(e)));
        } finally {
            // Closed in every case, whichever branch ran or threw.
            ex.close();
        }
    }

    private void api(HttpExchange ex, String endpoint) throws IOException {
        // Every API endpoint is POST only; anything else gets 405 before the body is read.
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "application/json; charset=utf-8", error(405, "POST only"));
            return;
        }
        // The body is read as UTF-8 application/x-www-form-urlencoded text (see form).
        Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String api = form.get("api");
        JsonObject req;
        try {
            // A missing data field decodes to zero bytes, which parse to JSON null, and
            // getAsJsonObject then throws, so it ends in the 400 below just as bad Base64 or a
            // JSON array does; trim drops surrounding whitespace, while the basic decoder still
            // rejects line breaks inside.
            byte[] json = Base64.getDecoder().decode(form.getOrDefault("data", "").trim());
            req = JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            send(ex, 400, "application/json; charset=utf-8", error(400, "data is not Base64 of a JSON object"));
            return;
        }
        // The signature is the lowercase hex MD5 of api followed by key_v, compared exactly: with
        // api "abc" and key_v "7", skey must equal md5("abc7"). A missing key_v counts as "", a
        // missing api always fails, and this check runs before the endpoint lookup, so an unknown
        // endpoint with a bad signature gets 401, not 404.
        if (api == null || !md5(api + str(req, "key_v")).equals(str(req, "skey"))) {
            send(ex, 401, "application/json; charset=utf-8", error(401, "invalid signature"));
            return;
        }
        JsonElement thuta;
        // The whole endpoint runs under the state monitor, so each request's reads and changes of
        // accounts happen as one step against other requests and the test controls.
        synchronized (state) {
            thuta = answer(endpoint, req);
        }
        // Null means no such endpoint; endpoints that find nothing return an empty array instead,
        // so they still answer 200.
        if (thuta == null) {
            send(ex, 404, "application/json; charset=utf-8", error(404, "unknown endpoint " + endpoint));
            return;
        }
        // Every successful reply has this envelope, the endpoint's element under THUTA_TV and a
        // numeric status of 200, whatever the inner status says.
        JsonObject reply = new JsonObject();
        reply.add("THUTA_TV", thuta);
        reply.addProperty("status", 200);
        send(ex, 200, "application/json; charset=utf-8", reply.toString());
    }

    /** The THUTA_TV part of each endpoint's reply; null for an unknown endpoint. */
    private JsonElement answer(String endpoint, JsonObject req) {
        // The requester's account, or null for a logged-out request; the endpoints below check it
        // for null.
        StandInState.Account user = state.account(str(req, "user_id"));
        // A missing devices_id reads as an empty string.
        String device = str(req, "devices_id");
        switch (endpoint) {
            case "login": {
                StandInState.Account account = state.byEmail(str(req, "email"));
                // An unknown email and a wrong password give the same error; the password is
                // compared as plain text.
                if (account == null || !account.password.equals(str(req, "upassword"))) {
                    return list(loginError("Invalid email or password"));
                }
                // A right password always logs in, but the reply's devces field says error when
                // the device limit leaves no slot for this device.
                return list(login(account, device));
            }
            case "signup": {
                String email = str(req, "email").trim();
                String password = str(req, "upassword");
                // Only an '@' in the email and a non-empty password are required.
                if (!email.contains("@") || password.isEmpty()) return list(loginError("Email and password are required"));
                // A blank uname falls back to the part of the email before its first '@'.
                String name = str(req, "uname").trim().isEmpty() ? email.substring(0, email.indexOf('@')) : str(req, "uname").trim();
                StandInState.Account account = state.signup(email, name, password);
                // signup gives null for an email already registered.
                if (account == null) return list(loginError("This email is already registered"));
                return list(login(account, device));
            }
            case "logout": {
                // Logout only frees the device slot and always reports success, even for an
                // unknown user or device.
                if (user != null) user.devices.remove(device);
                JsonObject o = new JsonObject();
                o.addProperty("status", "success");
                o.addProperty("data", "Logged out");
                return list(o);
            }
            case "config":
                return config(user, device);
            case "channel": {
                JsonArray rows = new JsonArray();
                for (JsonElement g : seed.getAsJsonArray("channel_groups")) {
                    JsonObject group = g.getAsJsonObject();
                    // Groups with browse false are left out of these rows but still answer
                    // channel_id.
                    if (!group.get("browse").getAsBoolean()) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("id", str(group, "id"));
                    row.addProperty("title", str(group, "title"));
                    row.add("content", channelsOf(str(group, "id")));
                    rows.add(row);
                }
                return rows;
            }
            case "channel_id":
                // An unknown group id gives an empty array.
                return channelsOf(str(req, "id"));
            case "tv_id": {
                JsonObject channel = find("channels", str(req, "id"));
                // An unknown channel gives an empty array, which keeps the reply at 200.
                if (channel == null) return new JsonArray();
                JsonObject o = channelCard(channel);
                o.addProperty("description", str(channel, "description"));
                // live is handed on from the seed as it stands.
                o.add("live", channel.get("live"));
                return list(o);
            }
            case "category": {
                JsonArray rows = new JsonArray();
                for (JsonElement c : seed.getAsJsonArray("categories")) {
                    // Copied so that adding type to each item leaves the seed untouched; without
                    // the copy the shared seed objects would keep the field for later requests.
                    JsonObject row = c.getAsJsonObject().deepCopy();
                    for (JsonElement item : row.getAsJsonArray("content")) {
                        item.getAsJsonObject().addProperty("type", str(row, "type"));
                    }
                    rows.add(row);
                }
                return rows;
            }
            case "category_id": {
                // The type is matched case-insensitively, and "actor" reads the videos' star
                // field; any other type names the field itself, such as genre or country.
                String type = str(req, "type").toLowerCase(Locale.ROOT);
                String field = type.equals("actor") ? "star" : type;
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject video : videos()) {
                    // The id is compared as a JSON string, so the seed arrays must hold ids as
                    // strings; movies come before series in the result.
                    if (video.has(field) && video.get(field).isJsonArray()
                            && video.getAsJsonArray(field).contains(new JsonPrimitive(str(req, "id")))) {
                        hits.add(video);
                    }
                }
                return page(hits, req);
            }
            case "movie":
                return page(objects("movies"), req);
            case "series":
                return page(objects("series"), req);
            case "recently_updated_series": {
                List<JsonObject> series = objects("series");
                // Newest first by comparing updated as text, which orders correctly only for
                // fixed-width forms such as yyyy-MM-dd; a series without updated reads as "" and
                // sorts last. objects gives a fresh list, so the seed's order is unchanged.
                series.sort((a, b) -> str(b, "updated").compareTo(str(a, "updated")));
                return page(series, req);
            }
            case "movie_details": {
                JsonObject movie = find("movies", str(req, "videos_id"));
                if (movie == null) return new JsonArray();
                JsonObject o = details(movie, user);
                // video is handed on from the seed as it stands.
                o.add("video", movie.get("video"));
                return list(o);
            }
            case "series_details": {
                JsonObject series = find("series", str(req, "videos_id"));
                if (series == null) return new JsonArray();
                JsonObject o = details(series, user);
                // Copied because each episode gets a video list added below; the seed's seasons
                // stay as they are.
                JsonArray seasons = series.getAsJsonArray("seasons").deepCopy();
                for (JsonElement s : seasons) {
                    for (JsonElement e : s.getAsJsonObject().getAsJsonArray("episode")) {
                        JsonObject episode = e.getAsJsonObject();
                        // Each episode carries one HD entry built from its own id, file_type and
                        // file_url.
                        JsonObject v = new JsonObject();
                        v.addProperty("video_file_id", str(episode, "episodes_id"));
                        v.addProperty("label", "HD");
                        v.addProperty("file_type", str(episode, "file_type"));
                        v.addProperty("file_url", str(episode, "file_url"));
                        episode.add("video", list(v));
                    }
                }
                o.add("seasons", seasons);
                return list(o);
            }
            case "favorite": {
                List<JsonObject> favourites = new ArrayList<>();
                if (user != null) {
                    for (String id : user.favourites) {
                        JsonObject video = video(id);
                        // Inserting at the front reverses the stored order, so the most recently
                        // added favourite comes first; ids that no longer name a movie or series
                        // are skipped.
                        if (video != null) favourites.add(0, video);
                    }
                }
                return page(favourites, req, favoritePageSize);
            }
            case "addfavorite":
            case "remove_favorite": {
                String id = str(req, "videos_id");
                // Both calls need a logged-in user and the id of a movie or series; channels
                // cannot be favourites.
                boolean ok = user != null && video(id) != null;
                if (ok && endpoint.equals("addfavorite")) {
                    // Removing first keeps the id once and moves it to the end, so a repeated
                    // addfavorite lists it first again.
                    user.favourites.remove(id);
                    user.favourites.add(id);
                } else if (ok) {
                    user.favourites.remove(id);
                }
                JsonObject o = new JsonObject();
                o.addProperty("status", ok ? "success" : "error");
                // Returned as a bare object, not wrapped by list.
                return o;
            }
            case "search":
                return search(req);
            case "home": {
                JsonArray rows = new JsonArray();
                for (JsonElement r : seed.getAsJsonArray("home")) {
                    JsonObject row = r.getAsJsonObject();
                    boolean tv = str(row, "type").equals("tv");
                    JsonArray content = new JsonArray();
                    for (JsonElement id : row.getAsJsonArray("items")) {
                        // tv rows look their ids up among channels, other rows among movies then
                        // series; unknown ids are skipped.
                        JsonObject item = tv ? find("channels", id.getAsString()) : video(id.getAsString());
                        if (item != null) content.add(tv ? homeChannel(item) : card(item, true));
                    }
                    JsonObject o = new JsonObject();
                    // Only the keys the seed row has are copied.
                    for (String key : new String[] {"id", "type", "title", "description"}) {
                        if (row.has(key)) o.addProperty(key, str(row, key));
                    }
                    o.add("content", content);
                    rows.add(o);
                }
                return rows;
            }
            case "get_pairing_code": {
                JsonObject o = new JsonObject();
                o.addProperty("status", "success");
                o.addProperty("code", state.newPairingCode());
                // Seconds, from the millisecond lifetime: 600000 gives 600.
                o.addProperty("expires_in", state.pairingMillis / 1000);
                return list(o);
            }
            case "check_pairing_status":
                // The code from get_pairing_code arrives in the token field.
                return list(pairingStatus(str(req, "token"), device));
            case "send_text":
                // Handed on as it stands; without a send_text entry in the seed this is null and
                // the request gets 404.
                return seed.get("send_text");
            case "get_exchange_plans": {
                JsonObject o = new JsonObject();
                o.addProperty("status", "success");
                // A logged-out request sees 0 points.
                o.addProperty("user_point", user == null ? 0 : user.points);
                o.add("plans", seed.get("plans"));
                return o;
            }
            case "exchange_points":
                return exchange(user, str(req, "plan_id"));
            case "redeem_promo_code": {
                JsonObject o = new JsonObject();
                // A logged-out request never reaches usePromoCode; for a logged-in one, null from
                // usePromoCode means the code is not valid.
                Integer days = user == null ? null : state.usePromoCode(str(req, "promo_code"));
                if (days == null) {
                    o.addProperty("status", "error");
                    o.addProperty("message", user == null ? "Please log in first" : "Invalid promo code");
                    return o;
                }
                // The code's days extend the account; points are not touched.
                user.extend(days);
                o.addProperty("status", "success");
                o.addProperty("message", "Promo code redeemed: +" + days + " days");
                o.addProperty("remaining_point", user.points);
                o.addProperty("new_expire_date", user.expireDate());
                return o;
            }
            default:
                return null;
        }
    }

    // ---- accounts ----

    private JsonObject accountFields(StandInState.Account account) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", account.id);
        o.addProperty("name", account.name);
        o.addProperty("email", account.email);
        // Premium while the account is active, else Free.
        o.addProperty("title", account.active() ? "Premium" : "Free");
        o.addProperty("expire_date", account.expireDate());
        return o;
    }

    private JsonObject login(StandInState.Account account, String device) {
        JsonObject o = accountFields(account);
        // admitDevice decides whether this device gets a slot; a refusal still returns the account
        // fields with status success.
        boolean admitted = state.admitDevice(account, device);
        o.addProperty("status", "success");
        // The key is devces in both login replies; changing it changes what clients read.
        o.addProperty("devces", admitted ? "success" : "error");
        o.addProperty("devices_id", device);
        o.addProperty("password_available", true);
        // With a max_devices of 2, a refused login reads "Device limit reached (2 devices)".
        o.addProperty("data", admitted ? "Login successful" : "Device limit reached (" + state.maxDevices + " devices)");
        return o;
    }

    /**
     * An error reply carries no account fields.
     */
    private static JsonObject loginError(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("devces", "error");
        o.addProperty("data", message);
        return o;
    }

    private JsonObject config(StandInState.Account user, String device) {
        // Copied so the per-request fields added below never reach the seed.
        JsonObject o = seed.getAsJsonObject("config").deepCopy();
        // Counts are sent as strings, taken from the seed's array sizes.
        o.addProperty("movie", String.valueOf(seed.getAsJsonArray("movies").size()));
        o.addProperty("series", String.valueOf(seed.getAsJsonArray("series").size()));
        o.addProperty("live", String.valueOf(seed.getAsJsonArray("channels").size()));
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            String type = str(c.getAsJsonObject(), "type");
            // Only genre and country categories add a count, each under its own type name.
            if (type.equals("genre") || type.equals("country")) {
                o.addProperty(type, String.valueOf(c.getAsJsonObject().getAsJsonArray("content").size()));
            }
        }
        if (user == null) {
            // Logged-out requests get "0" for every identity field and an inactive status.
            for (String key : new String[] {"name", "email", "user_id", "id", "expire_date"}) o.addProperty(key, "0");
            o.addProperty("title", "");
            o.addProperty("status", "inactive");
            o.addProperty("remaining_days", 0);
            o.addProperty("devices", "error");
        } else {
            // The same fields as the login reply; id repeats user_id.
            for (Map.Entry<String, JsonElement> e : accountFields(user).entrySet()) o.add(e.getKey(), e.getValue());
            o.addProperty("id", user.id);
            o.addProperty("status", user.status());
            o.addProperty("remaining_days", user.remainingDays());
            // success only when this device already holds a slot, through login, signup or
            // pairing.
            o.addProperty("devices", user.devices.contains(device) ? "success" : "error");
        }
        o.addProperty("devices_id", device);
        // The gift reward (its texts come with the seed's config) follows the Remote Config switch, for a logged-in
        // user; the Live Matches and Highlights menu items are shown unless the Remote Config values switch them off ("0").
        JsonObject remote = seed.getAsJsonObject("remote_config");
        // Needs both a logged-in user and gift_reward_switch exactly "true"; a JSON true reads the
        // same through str.
        o.addProperty("has_gift_reward", user != null && "true".equals(str(remote, "gift_reward_switch")));
        // Any value but "0", a missing key included, shows the item.
        o.addProperty("show_live_matches", "0".equals(str(remote, "show_live_matches")) ? "0" : "1");
        o.addProperty("show_highlights", "0".equals(str(remote, "show_highlights")) ? "0" : "1");
        return o;
    }

    private JsonObject pairingStatus(String code, String device) {
        JsonObject o = new JsonObject();
        StandInState.Pairing pairing = state.pairing(code);
        // An unknown code and an expired one give the same reply.
        if (pairing == null) {
            o.addProperty("status", "expired");
            o.addProperty("message", "Code expired");
            return o;
        }
        // Pending until confirmPairing binds an account to the code.
        if (pairing.email == null) {
            o.addProperty("status", "pending");
            return o;
        }
        // The pairing ends before the device check, so a code works once: a device refused for the
        // limit finds the code expired on its next check.
        state.endPairing(code);
        StandInState.Account account = state.byEmail(pairing.email);
        if (!state.admitDevice(account, device)) {
            o.addProperty("status", "error");
            o.addProperty("message", "Device limit reached");
            return o;
        }
        // The success reply replaces the object and carries the account fields.
        o = accountFields(account);
        o.addProperty("status", "success");
        return o;
    }

    private JsonObject exchange(StandInState.Account user, String planId) {
        JsonObject o = new JsonObject();
        JsonObject plan = null;
        for (JsonElement p : seed.getAsJsonArray("plans")) {
            // No break, so with two plans of one plan_id the last one wins.
            if (str(p.getAsJsonObject(), "plan_id").equals(planId)) plan = p.getAsJsonObject();
        }
        long cost = plan == null ? 0 : plan.get("exchange_point").getAsLong();
        // Error messages are chosen in this order: no user, no plan, too few points; with 100
        // points and a cost of 150 the reply is "Not enough points" with user_point 100.
        if (user == null || plan == null || user.points < cost) {
            o.addProperty("status", "error");
            o.addProperty("message", user == null ? "Please log in first" : plan == null ? "Unknown plan" : "Not enough points");
            o.addProperty("user_point", user == null ? 0 : user.points);
            return o;
        }
        // Points drop by the cost and the account gains the plan's day count, which must be an
        // integer string; anything else throws and the request ends in 500.
        user.points -= cost;
        user.extend(Integer.parseInt(str(plan, "day")));
        o.addProperty("status", "success");
        o.addProperty("message", str(plan, "name") + " added");
        o.addProperty("user_point", user.points);
        // user_point and remaining_point carry the same balance.
        o.addProperty("remaining_point", user.points);
        o.addProperty("new_expire_date", user.expireDate());
        o.add("plans", seed.get("plans"));
        return o;
    }

    // ---- catalogue ----

    private JsonArray search(JsonObject req) {
        String query = "";
        // The first non-empty of these fields is the query, trimmed and lower-cased: with search
        // empty and keyword "Love", the query is "love".
        for (String key : new String[] {"text", "search", "keyword", "query", "search_text", "actor", "star"}) {
            if (query.isEmpty()) query = str(req, key).trim().toLowerCase(Locale.ROOT);
        }
        JsonArray rows = new JsonArray();
        // An empty query returns no rows rather than everything.
        if (query.isEmpty()) return rows;
        // Each group gives the seed array, the row's id and type, and the row's title.
        String[][] groups = {{"movies", "movie", "Movies"}, {"series", "tvseries", "TV Series"}, {"channels", "tv", "TV Channels"}};
        for (String[] g : groups) {
            JsonArray content = new JsonArray();
            for (JsonObject item : objects(g[0])) {
                if (matches(item, query)) content.add(g[0].equals("channels") ? homeChannel(item) : card(item, true));
            }
            // Groups without a hit are left out.
            if (content.size() == 0) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", g[1]);
            row.addProperty("type", g[1]);
            row.addProperty("title", g[2]);
            row.add("content", content);
            rows.add(row);
        }
        return rows;
    }

    /** Title, or a star's name, contains the query. */
    private boolean matches(JsonObject item, String query) {
        // Case-insensitive substring match on the title first, then on the item's star names;
        // items without star match on the title only.
        if (str(item, "title").toLowerCase(Locale.ROOT).contains(query)) return true;
        for (String name : names(item, "star")) {
            if (name.toLowerCase(Locale.ROOT).contains(query)) return true;
        }
        return false;
    }

    private JsonArray page(List<JsonObject> items, JsonObject req) {
        return page(items, req, pageSize);
    }

    private JsonArray page(List<JsonObject> items, JsonObject req, int pageSize) {
        int page;
        try {
            // page counts from 1; a missing, non-numeric or lower value becomes 1.
            page = Math.max(1, Integer.parseInt(str(req, "page").trim()));
        } catch (NumberFormatException e) {
            page = 1;
        }
        JsonArray out = new JsonArray();
        // Items from (page-1)*size up to page*size, cut at the list's end: with size 10, page 3
        // gives indexes 20 to 29, and a page past the end gives an empty array.
        for (int i = (page - 1) * pageSize; i < Math.min(items.size(), page * pageSize); i++) {
            out.add(card(items.get(i), false));
        }
        return out;
    }

    /** A movie or series as MovieRp / HomeRp.Content. */
    private JsonObject card(JsonObject video, boolean home) {
        // A video with seasons is a series; anything else is a movie.
        boolean series = video.has("seasons");
        String kind = series ? "series" : "movie";
        JsonObject o = new JsonObject();
        for (String key : new String[] {"id", "title", "release", "runtime", "video_quality", "is_paid"}) {
            o.addProperty(key, str(video, key));
        }
        o.addProperty("slug", slug(str(video, "title")));
        o.addProperty("is_tvseries", series ? "1" : "0");
        // Poster and thumbnail are fixed file names by kind, such as series_poster.png, served by
        // the image route.
        o.addProperty("poster_url", kind + "_poster.png");
        o.addProperty("thumbnail_url", kind + "_thumb.png");
        // adult is a JSON boolean, true only when the seed value reads "true".
        o.addProperty("adult", "true".equals(str(video, "adult")));
        // Home and search cards also carry banner, rating and type.
        if (home) {
            o.addProperty("banner_url", "banner.png");
            o.addProperty("rating", str(video, "rating"));
            o.addProperty("type", series ? "tvseries" : "movie");
        }
        return o;
    }

    /** A channel as ChannelRp.Content / LiveMatchesRp entry. */
    private static JsonObject channelCard(JsonObject channel) {
        // A channel's poster field picks its image files, so "news" gives news_poster.png; without
        // it they are channel_poster.png and channel_thumb.png.
        String kind = channel.has("poster") ? str(channel, "poster") : "channel";
        JsonObject o = new JsonObject();
        o.addProperty("id", str(channel, "id"));
        o.addProperty("title", str(channel, "title"));
        o.addProperty("slug", slug(str(channel, "title")));
        o.addProperty("is_paid", str(channel, "is_paid"));
        o.addProperty("poster_url", kind + "_poster.png");
        o.addProperty("thumbnail_url", kind + "_thumb.png");
        return o;
    }

    private static JsonObject homeChannel(JsonObject channel) {
        JsonObject o = channelCard(channel);
        // Adds the fields home rows and search results use to tell a channel from a video.
        o.addProperty("type", "tv");
        o.addProperty("is_tvseries", "0");
        o.addProperty("adult", "true".equals(str(channel, "adult")));
        return o;
    }

    private JsonArray channelsOf(String groupId) {
        JsonArray out = new JsonArray();
        for (JsonObject channel : objects("channels")) {
            // Channels are listed in seed order, matched on their group field.
            if (str(channel, "group").equals(groupId)) out.add(channelCard(channel));
        }
        return out;
    }

    /** The fields movie_details and series_details share. */
    private JsonObject details(JsonObject video, StandInState.Account user) {
        JsonObject o = new JsonObject();
        for (String key : new String[] {"description", "rating", "is_paid", "release"}) o.addProperty(key, str(video, key));
        // "1" when the requester has the video's id among favourites, else "0", logged-out
        // requests included.
        o.addProperty("favorite", user != null && user.favourites.contains(str(video, "id")) ? "1" : "0");
        o.add("cast", named(names(video, "star")));
        o.add("genre", named(names(video, "genre")));
        List<String> directors = new ArrayList<>();
        // The seed must give every video a director array; without one this loop throws and the
        // request ends in 500.
        for (JsonElement d : video.getAsJsonArray("director")) directors.add(d.getAsString());
        o.add("director", named(directors));
        return o;
    }

    /** Category names of a video's ids under one category type. */
    private List<String> names(JsonObject item, String type) {
        List<String> out = new ArrayList<>();
        // An item without this field has no names.
        if (!item.has(type)) return out;
        // The id-to-name map is rebuilt on each call from the categories of this type.
        Map<String, String> byId = new HashMap<>();
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            if (!str(c.getAsJsonObject(), "type").equals(type)) continue;
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("content")) {
                byId.put(str(e.getAsJsonObject(), "id"), str(e.getAsJsonObject(), "name"));
            }
        }
        for (JsonElement id : item.getAsJsonArray(type)) {
            // Names follow the item's id order; ids with no category entry are dropped.
            if (byId.containsKey(id.getAsString())) out.add(byId.get(id.getAsString()));
        }
        return out;
    }

    private static JsonArray named(List<String> names) {
        JsonArray out = new JsonArray();
        for (String name : names) {
            JsonObject o = new JsonObject();
            o.addProperty("name", name);
            out.add(o);
        }
        return out;
    }

    private List<JsonObject> videos() {
        // A fresh list: movies first, then series.
        List<JsonObject> out = objects("movies");
        out.addAll(objects("series"));
        return out;
    }

    private JsonObject video(String id) {
        JsonObject movie = find("movies", id);
        // Movies are searched first, so a series sharing a movie's id is not found by id.
        return movie != null ? movie : find("series", id);
    }

    private List<JsonObject> objects(String key) {
        // A new list over the seed's own objects: reordering it leaves the seed alone, but
        // changing an element changes the seed, which is why replies are built as new objects or
        // deep copies.
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String key, String id) {
        for (JsonObject o : objects(key)) {
            // Linear scan; the first object with that id wins.
            if (str(o, "id").equals(id)) return o;
        }
        return null;
    }

    // ---- helpers ----

    private static JsonArray list(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static String slug(String title) {
        // Lower-cases, turns each run of other characters into one '-', then drops a leading or
        // trailing '-': "The Dark Knight!" gives "the-dark-knight".
        return title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A missing key or JSON null reads as "", so callers need no null checks.
        if (e == null || e.isJsonNull()) return "";
        // Primitives give their text (5 gives "5", true gives "true"); arrays and objects give
        // their JSON text.
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String error(int status, String message) {
        JsonObject o = new JsonObject();
        // status here is the HTTP code as a number.
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o.toString();
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            // Each byte as two lowercase hex digits, 32 characters in all.
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> out = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no '=' or an empty name are skipped; a later pair with the same name
            // overwrites an earlier one.
            if (eq <= 0) continue;
            // URLDecoder turns '+' into a space, so a Base64 '+' in data must arrive encoded as
            // %2B, or decoding fails with 400.
            out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // The length is the byte count, not the character count, so multi-byte text is sent whole.
        ex.sendResponseHeaders(code, body.length);
        // Closing the response body ends the reply; handle still closes the exchange afterwards.
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** stubs/server, from -Dstandin.server.dir or STANDIN_SERVER_DIR, else found from the working directory up. */
    private static Path serverDir() {
        // The system property wins; the environment variable is only its default.
        String set = System.getProperty("standin.server.dir", System.getenv("STANDIN_SERVER_DIR"));
        if (set != null && !set.isEmpty()) return Paths.get(set);
        // Otherwise each folder from the working directory upward is tried: from /w/stubs/java the
        // search checks /w/stubs/java/stubs/server and /w/stubs/stubs/server, then finds
        // /w/stubs/server if it holds seed.json.
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            Path dir = p.resolve("stubs").resolve("server");
            if (Files.isRegularFile(dir.resolve("seed.json"))) return dir;
        }
        throw new IllegalStateException("stubs/server/seed.json not found; set -Dstandin.server.dir");
    }
}
