/*
 * Resolves host names for OkHttp through a fixed chain and returns at the first step that yields
 * addresses. The steps are, in order: IPv4 literals, a built-in table of DNS provider hosts, a
 * ten-minute in-memory cache, system DNS, DNS-over-HTTPS queries to Cloudflare, Google and Quad9,
 * and finally fixed addresses for a few host suffixes. Successful system and DoH answers are
 * stored in the shared cache under the lowercased host. DoH queries go through the FAST client,
 * which uses system DNS and IP-literal URLs, so they never re-enter this resolver. When every step
 * fails, the lookup throws UnknownHostException.
 */
package app.net;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import kotlin.sequences.SequencesKt;
import kotlin.sequences.Sequence;

import text.SplitIterator;
import kotlin.text.StringsKt;

public final class AppDns implements Dns {
    public static final AppDns INSTANCE = new AppDns();

    /**
     * Client for the DoH requests. FAST uses Dns.SYSTEM with 3 s timeouts, so resolving its own
     * requests cannot call back into AppDns.
     */
    public static final Lazy clientHolder = LazyKt.lazy(HttpClientProvider.FAST);

    /**
     * Maps a lowercased host name to a CachedRecord. It is written after successful system or DoH
     * lookups and read before the system query; expired entries stay until a later success
     * overwrites them.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
    /**
     * Host name to a list of IPv4 literal strings, built once in the static block; lookup casts it
     * to Map before use.
     */
    public static final Object bootstrapHosts;

    static {
        List cloudflareIps = ArraysKt.asList(new String[]{"1.1.1.1", "1.0.0.1"});
        Pair cloudflare = new Pair("cloudflare-dns.com", cloudflareIps);
        List googleIps = ArraysKt.asList(new String[]{"8.8.8.8", "8.8.4.4"});
        Pair google = new Pair("dns.google", googleIps);
        // cloudflare-dns.com and one.one.one.one map to the same two addresses.
        List oneOneIps = ArraysKt.asList(new String[]{"1.1.1.1", "1.0.0.1"});

        int length = 3;
        Pair[] pairs = new Pair[length];
        pairs[0] = cloudflare;
        pairs[1] = google;
        pairs[2] = new Pair("one.one.one.one", oneOneIps);

        // LinkedHashMap keeps the three pairs in insertion order, and mapCapacity sizes it so
        // three entries fit without rehashing.
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(length));
        MapsKt.putAll(linkedHashMap, pairs);
        bootstrapHosts = linkedHashMap;
    }

    /**
     * Extracts A records from a DoH JSON reply, keeping only "Answer" entries with type 1 and
     * parsing their trimmed "data" with InetAddress.getByName. A reply without "Answer" yields an
     * empty list. Entries that are not objects, have empty data or fail to parse are skipped.
     */
    public static List parseDohAnswer(String data) {
        ArrayList arrayList = new ArrayList();
        try {
            JSONArray optJSONArray = new JSONObject(data).optJSONArray("Answer");
            if (optJSONArray == null) {
                return CollectionsKt.emptyList();
            }
            int length = optJSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                // Type 1 is the DNS A record, so AAAA (28) and CNAME (5) entries in the same
                // answer are ignored.
                if (optJSONObject != null && optJSONObject.optInt("type", 0) == 1) {
                    String optString = optJSONObject.optString("data", "");
                    String ip = StringsKt.trim((CharSequence) optString).toString();
                    if (ip.length() > 0) {
                        try {
                            InetAddress byName = InetAddress.getByName(ip);
                            arrayList.add(byName);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Malformed JSON is only logged; any addresses collected before the error are still
            // returned.
            Log.w("AppDns", "Error parsing DNS JSON: " + e.getMessage());
        }
        return arrayList;
    }

    /**
     * Called by OkHttp with the host of each connection. Every return path checks for or produces
     * a non-empty list; otherwise the method throws.
     */
    @Override
    public final List lookup(String hostname) {
        try {
            // Every later step, including the cache key and the DoH query string, uses this
            // trimmed, lowercased form, so "Example.COM " and "example.com" share one cache entry.
            String lowerCase = StringsKt.trim((CharSequence) hostname).toString().toLowerCase(Locale.ROOT);
            String[] delimiters = {"."};
            String delimiter = delimiters[0];
            List parts;
            if (delimiter.length() == 0) {
                Sequence sequence = text.StringsKt.splitToSequence(lowerCase, delimiters);
                Iterable iterableSequence = SequencesKt.asIterable(sequence);
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterableSequence, 10));
                parts = arrayList;
                SplitIterator splitIterator = (SplitIterator) iterableSequence.iterator();
                while (splitIterator.hasNext()) {
                    IntRange intRange = (IntRange) splitIterator.next();
                    arrayList.add(StringsKt.substring(lowerCase, intRange));
                }
            } else {
                parts = StringsKt.split(lowerCase, new String[]{delimiter}, false, 0);
            }

            /* 1. IPv4 literal: four numeric parts within 0..255 */
            if (parts.size() == 4) {
                // Each part must parse as an integer in 0..255. For "1.2.3." the empty fourth part
                // fails toIntOrNull, so the name moves on to the later steps.
                boolean allOctets = true;
                for (Object part : parts) {
                    Integer intOrNull = StringsKt.toIntOrNull((String) part);
                    if (intOrNull == null) {
                        allOctets = false;
                        break;
                    }
                    IntProgression octetRange = new IntRange(0, 255);
                    int intValue = intOrNull;
                    if (intValue < 0 || intValue > octetRange.getLast()) {
                        allOctets = false;
                        break;
                    }
                }
                if (allOctets) {
                    try {
                        // For an IP literal, getByName builds the address without a network query.
                        // getAllByName is the retry if it throws, and a NullPointerException from
                        // that retry becomes an UnknownHostException.
                        InetAddress byName = InetAddress.getByName(lowerCase);
                        return CollectionsKt.listOf(byName);
                    } catch (Exception e) {
                        try {
                            InetAddress[] allByName = InetAddress.getAllByName(lowerCase);
                            return ArraysKt.toList(allByName);
                        } catch (NullPointerException npe) {
                            UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + lowerCase);
                            unknownHostException.initCause(npe);
                            throw unknownHostException;
                        }
                    }
                }
            }

            /* 2. Bootstrap Host Check */
            Map map = (Map) bootstrapHosts;
            // Bootstrap hosts get their fixed addresses without any query, and entries that fail
            // to parse are dropped. If none remain, only the system resolver is tried; no cache or
            // DoH step follows.
            List list = (List) map.get(lowerCase);
            if (list != null) {
                ArrayList resolved = new ArrayList();
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    InetAddress byName = null;
                    try {
                        byName = InetAddress.getByName((String) next);
                    } catch (Exception e) {
                        byName = null;
                    }
                    if (byName != null) {
                        resolved.add(byName);
                    }
                }
                if (!resolved.isEmpty()) {
                    return resolved;
                }
                try {
                    InetAddress[] allByName = InetAddress.getAllByName(lowerCase);
                    return ArraysKt.toList(allByName);
                } catch (NullPointerException npe) {
                    UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + lowerCase);
                    unknownHostException.initCause(npe);
                    throw unknownHostException;
                }
            }

            /* 3. Cache Check */
            long currentTimeMillis = System.currentTimeMillis();
            ConcurrentHashMap concurrentHashMap = cache;
            CachedRecord cachedRecord = (CachedRecord) concurrentHashMap.get(lowerCase);
            if (cachedRecord != null) {
                long expireAt = cachedRecord.expireAt;
                Object addresses = cachedRecord.addresses;
                // A hit needs both an unexpired time and a non-empty list; otherwise the stale
                // entry is ignored here.
                if (expireAt > currentTimeMillis && !((Collection) addresses).isEmpty()) {
                    return (List) addresses;
                }
            }

            try {
                try {
                    InetAddress[] allByName = InetAddress.getAllByName(lowerCase);
                    List systemAddresses = ArraysKt.toList(allByName);

                    try {
                        List filtered = new ArrayList();
                        for (Object address : (Iterable) systemAddresses) {
                            String hostAddress = ((InetAddress) address).getHostAddress();
                            if (hostAddress != null && !hostAddress.equals("0.0.0.0") && !hostAddress.equals("127.0.0.1")) {
                                filtered.add(address);
                            }
                        }

                        if (!filtered.isEmpty()) {
                            // 600000 ms is ten minutes, so an entry written at time T is served
                            // while the clock reads below T + 600000.
                            concurrentHashMap.put(lowerCase, new CachedRecord(currentTimeMillis + 600000L, filtered));
                            return filtered;
                        }
                    } catch (Exception e) {
                        // Inner error, ignore
                    }
                } catch (NullPointerException npe) {
                    // The enclosing catch below swallows this exception too, so any system DNS
                    // failure falls through to DoH instead of ending the lookup.
                    UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + lowerCase);
                    unknownHostException.initCause(npe);
                    throw unknownHostException;
                }
            } catch (Exception e) {
                // System DNS Failed
            }

            // 1. Cloudflare Section (IP 1.1.1.1 ကို တိုက်ရိုက် သုံးပါမည်)
            List list2;
            try {
                String str2 = "https://1.1.1.1/dns-query?name=" + lowerCase + "&type=A";

                Request.Builder builder = new Request.Builder();
                builder.url(str2);
                builder.header("Accept", "application/dns-json");
                builder.header("User-Agent", "StreamBox/1.0");
                builder.method("GET", null);

                Request request = builder.build();

                Lazy lazy = clientHolder;

                Call newCall = ((OkHttpClient) lazy.getValue()).newCall(request);

                Response response = newCall.execute();
                if (response.isSuccessful()) {
                    ResponseBody responseBody = response.body();
                    String string = responseBody != null ? responseBody.string() : null;
                    // The body is read fully into a string before closing. A blank body or a
                    // non-2xx status yields an empty list and moves on to Google.
                    response.close();
                    list2 = (string != null && !StringsKt.isBlank(string)) ? parseDohAnswer(string) : CollectionsKt.emptyList();
                } else {
                    response.close();
                    list2 = CollectionsKt.emptyList();
                }
            } catch (Exception e) {
                Log.w("AppDns", "Cloudflare DoH error for " + lowerCase + ": " + e.getMessage());
                list2 = CollectionsKt.emptyList();
            }
            if (!list2.isEmpty()) {
                // Uses the same ten-minute cache entry as the system path; the address strings
                // built next serve only the debug log.
                concurrentHashMap.put(lowerCase, new CachedRecord(currentTimeMillis + 600000L, list2));
                ArrayList hostAddresses = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                for (Object address : list2) {
                    hostAddresses.add(((InetAddress) address).getHostAddress());
                }
                Log.d("AppDns", "Resolved " + lowerCase + " via Cloudflare DoH -> " + hostAddresses);
                return list2;
            }

            // 2. Google Section (IP 8.8.8.8 ကို တိုက်ရိုက် သုံးပါမည်)
            List list3;
            try {
                // The second provider is queried at /resolve with a plain application/json Accept
                // header, and its reply goes through the same parseDohAnswer.
                String str3 = "https://8.8.8.8/resolve?name=" + lowerCase + "&type=A";

                Request.Builder builder2 = new Request.Builder();
                builder2.url(str3);
                builder2.header("Accept", "application/json");
                builder2.header("User-Agent", "StreamBox/1.0");
                builder2.method("GET", null);

                Request request2 = builder2.build();

                Lazy lazy2 = clientHolder;

                Call newCall2 = ((OkHttpClient) lazy2.getValue()).newCall(request2);

                Response response2 = newCall2.execute();
                if (response2.isSuccessful()) {
                    ResponseBody responseBody2 = response2.body();
                    String string2 = responseBody2 != null ? responseBody2.string() : null;
                    response2.close();
                    list3 = (string2 != null && !StringsKt.isBlank(string2)) ? parseDohAnswer(string2) : CollectionsKt.emptyList();
                } else {
                    response2.close();
                    list3 = CollectionsKt.emptyList();
                }
            } catch (Exception e) {
                // Errors are logged but not rethrown, so Quad9 still gets a turn.
                Log.w("AppDns", "Google DoH error for " + lowerCase + ": " + e.getMessage());
                list3 = CollectionsKt.emptyList();
            }
            if (!list3.isEmpty()) {
                concurrentHashMap.put(lowerCase, new CachedRecord(currentTimeMillis + 600000L, list3));
                ArrayList hostAddresses = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
                for (Object address : list3) {
                    hostAddresses.add(((InetAddress) address).getHostAddress());
                }
                Log.d("AppDns", "Resolved " + lowerCase + " via Google DoH -> " + hostAddresses);
                return list3;
            }

            // 3. Quad9 Section (IP 9.9.9.9, errors are ignored)
            List quad9Result = CollectionsKt.emptyList();

            try {

                // Quad9 is queried on port 5053. Unlike the first two providers, its failures are
                // neither logged nor rethrown.
                String str4 = "https://9.9.9.9:5053/dns-query?name=" + lowerCase + "&type=A";

                Request.Builder builder3 = new Request.Builder();
                builder3.url(str4);
                builder3.header("Accept", "application/dns-json");
                builder3.header("User-Agent", "StreamBox/1.0");
                builder3.method("GET", null);

                Request request3 = builder3.build();

                Lazy lazy3 = clientHolder;

                Call newCall3 = ((OkHttpClient) lazy3.getValue()).newCall(request3);

                Response response3 = newCall3.execute();
                if (response3.isSuccessful()) {
                    ResponseBody responseBody3 = response3.body();
                    String string3 = responseBody3 != null ? responseBody3.string() : null;
                    response3.close();
                    if (string3 != null && !StringsKt.isBlank(string3)) {
                        quad9Result = parseDohAnswer(string3);
                    }
                } else {
                    response3.close();
                }
            } catch (Exception e) {
            }

            if (!quad9Result.isEmpty()) {
                concurrentHashMap.put(lowerCase, new CachedRecord(currentTimeMillis + 600000L, quad9Result));
                ArrayList hostAddresses = new ArrayList(CollectionsKt.collectionSizeOrDefault(quad9Result, 10));
                for (Object address : quad9Result) {
                    hostAddresses.add(((InetAddress) address).getHostAddress());
                }
                Log.d("AppDns", "Resolved " + lowerCase + " via Quad9 DoH -> " + hostAddresses);
                return quad9Result;
            }

            // Emergency fallback: fixed IPs for known hosts
            List fallbackIps;

            // The match is a plain string endsWith, so any host ending in one of these strings
            // gets that group's fixed addresses. The suffixes are checked in this order and the
            // first match wins.
            boolean endsWithBunny = StringsKt.endsWith(lowerCase, "b-cdn.net", false);

            if (endsWithBunny) {
                fallbackIps = ArraysKt.asList(new String[]{"138.199.24.219", "138.199.46.65"});
            } else {
                boolean endsWithBackend = StringsKt.endsWith(lowerCase, "streambox.example", false);
                if (endsWithBackend) {
                    fallbackIps = ArraysKt.asList(new String[]{"203.0.113.10", "203.0.113.11", "203.0.113.12"});
                } else {
                    boolean endsWithVercel = StringsKt.endsWith(lowerCase, "vercel.app", false);
                    if (endsWithVercel) {
                        fallbackIps = ArraysKt.asList(new String[]{"64.29.17.67", "216.198.79.67"});
                    } else {
                        fallbackIps = CollectionsKt.emptyList();
                    }
                }
            }
            // Fallback addresses are returned without caching, so each later lookup of the same
            // host runs the whole chain again before reaching them.
            if (!((Collection) fallbackIps).isEmpty()) {

                ArrayList fallbackAddresses = new ArrayList();
                Iterator fallbackIterator = ((Iterable) fallbackIps).iterator();
                while (fallbackIterator.hasNext()) {
                    Object next = fallbackIterator.next();
                    InetAddress byName = null;
                    try {
                        byName = InetAddress.getByName((String) next);
                    } catch (Exception e) {
                        byName = null;
                    }
                    if (byName != null) {
                        fallbackAddresses.add(byName);
                    }
                }
                if (!fallbackAddresses.isEmpty()) {
                    Log.w("AppDns", "Using emergency fallback IPs for " + lowerCase);
                    return fallbackAddresses;
                }
            }

            Log.e("AppDns", "All DNS lookups failed for " + lowerCase);

            // Reached only when every earlier step produced no address.
            throw new UnknownHostException("Unable to resolve host \"" + lowerCase + "\": No DNS results.");
        } catch (Throwable thrown) {
            // Rethrows checked exceptions such as UnknownHostException without declaring them
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The catch in lookup passes every Throwable here. Because T is erased, the cast does not
     * check the type at runtime, so a checked UnknownHostException leaves lookup unchanged. The
     * method always throws, so the caller's "throw sneakyThrow(...)" never uses a return value.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
