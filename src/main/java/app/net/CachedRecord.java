/*
 * Immutable value pairing a resolved address list with its expiry time in epoch milliseconds, with
 * value-based equals, hashCode and toString.
 */
package app.net;

import java.util.List;

public final class CachedRecord {
    /**
     * AppDns treats the record as valid while this value is greater than the current time in
     * milliseconds.
     */
    public final long expireAt;
    /**
     * Declared as Object but set only from the constructor's List; AppDns casts it back to List.
     */
    public final Object addresses;

    public CachedRecord(long expireAt, List addresses) {
        this.addresses = addresses;
        this.expireAt = expireAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CachedRecord) {
                CachedRecord cachedRecord = (CachedRecord) obj;
                if (this.addresses.equals(cachedRecord.addresses) && this.expireAt == cachedRecord.expireAt) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long expire = this.expireAt;
        // Mixes the expiry and the list hash, so records that are equal under equals get equal
        // hash codes.
        return ((int) (expire ^ (expire >>> 32))) + (this.addresses.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CachedRecord(addresses=" + this.addresses + ", expireAt=" + this.expireAt + ")";
    }
}
