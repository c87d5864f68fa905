/*
 * In-memory state of the API stand-in (ApiStandIn), which stands in for the app's backend under /thutakhittvapi/:
 * accounts with their devices, expiry, points and favourites, pairing codes and promo codes. Accounts start inactive,
 * with 0 points; only the test controls (activate, addPoints, addPromoCode) grant anything. Callers hold the lock.
 */
package standin.api;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class StandInState {

    static final class Account {
        final String id;
        final String email;
        final String name;
        final String password;
        LocalDate expiry;
        long points;
        final Set<String> devices = new LinkedHashSet<>();
        final LinkedHashSet<String> favourites = new LinkedHashSet<>();

        Account(String id, String email, String name, String password) {
            this.id = id;
            this.email = email;
            this.name = name;
            this.password = password;
        }

        boolean active() {
            return expiry != null && expiry.isAfter(LocalDate.now());
        }

        String status() {
            return active() ? "active" : expiry == null ? "inactive" : "expired";
        }

        int remainingDays() {
            return active() ? (int) ChronoUnit.DAYS.between(LocalDate.now(), expiry) : 0;
        }

        String expireDate() {
            return expiry == null ? "0" : expiry.toString();
        }

        /** Adds days from today or from a later expiry, so time already bought is kept. */
        void extend(int days) {
            LocalDate from = active() ? expiry : LocalDate.now();
            expiry = from.plusDays(days);
        }
    }

    static final class Pairing {
        final long created = System.currentTimeMillis();
        String email;
    }

    final int maxDevices;
    final long pairingMillis;
    private final Map<String, Account> byEmail = new LinkedHashMap<>();
    private final Map<String, Account> byId = new HashMap<>();
    private final Map<String, Integer> promoCodes = new HashMap<>();
    private final Map<String, Pairing> pairings = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    StandInState(int maxDevices, long pairingMillis) {
        this.maxDevices = maxDevices;
        this.pairingMillis = pairingMillis;
    }

    Account account(String userId) {
        return userId == null ? null : byId.get(userId);
    }

    Account byEmail(String email) {
        return email == null ? null : byEmail.get(email.trim().toLowerCase(Locale.ROOT));
    }

    Account requireEmail(String email) {
        Account account = byEmail(email);
        if (account == null) throw new IllegalArgumentException("no account " + email);
        return account;
    }

    /** Returns the new account, or null when the email is already taken. */
    Account signup(String email, String name, String password) {
        if (byEmail(email) != null) return null;
        String key = email.trim().toLowerCase(Locale.ROOT);
        Account account = new Account(String.valueOf(nextId++), key, name, password);
        byEmail.put(key, account);
        byId.put(account.id, account);
        return account;
    }

    /** Registers the device on the account unless the device limit is reached. */
    boolean admitDevice(Account account, String deviceId) {
        String id = deviceId == null ? "" : deviceId;
        if (account.devices.contains(id)) return true;
        if (account.devices.size() >= maxDevices) return false;
        account.devices.add(id);
        return true;
    }

    void addPromoCode(String code, int days) {
        promoCodes.put(code.trim().toUpperCase(Locale.ROOT), days);
    }

    /** Each promo code is used once; returns its days, or null for an unknown or used code. */
    Integer usePromoCode(String code) {
        return code == null ? null : promoCodes.remove(code.trim().toUpperCase(Locale.ROOT));
    }

    String newPairingCode() {
        String code;
        do {
            code = String.valueOf(100000 + random.nextInt(900000));
        } while (pairings.containsKey(code));
        pairings.put(code, new Pairing());
        return code;
    }

    /** Null for an unknown or expired code (an expired code is dropped). */
    Pairing pairing(String code) {
        Pairing pairing = code == null ? null : pairings.get(code.trim());
        if (pairing != null && System.currentTimeMillis() - pairing.created > pairingMillis) {
            pairings.remove(code.trim());
            return null;
        }
        return pairing;
    }

    void endPairing(String code) {
        pairings.remove(code.trim());
    }
}
