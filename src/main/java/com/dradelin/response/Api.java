/*
 * Builds the two signing fields of a request body from an API key: a random decimal salt and the
 * lowercase hex MD5 of the key followed by that salt. Gson serializes them under the names skey
 * and key_v.
 */
package com.dradelin.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public final class Api {
    @SerializedName("skey")
    private final String sign;
    @SerializedName("key_v")
    private final String salt;
    public Api(String apiKey) {
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        // The salt is nextInt(900) as decimal text, so it is "0" to "899" with no padding. For
        // example, key "abc" with salt 42 is hashed as "abc42".
        this.salt = "" + new Random().nextInt(900);
        String salted = apiKey + this.salt;
        String md5 = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(salted.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuilder stringBuilder = new StringBuilder();
            int length1 = digest.length;
            // Each digest byte becomes two lowercase hex characters, and %x prints a negative Byte
            // as its unsigned value. The 16-byte MD5 digest therefore always gives 32 characters.
            for (int i = 0; i < length1; i += 1)
                stringBuilder.append(String.format("%02x", new Object[]{Byte.valueOf(digest[i])}));
            md5 = stringBuilder.toString();
        }
        catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            noSuchAlgorithmException.printStackTrace();
        }
        // If MD5 is unavailable, md5 is still null here, so this check throws instead of building
        // an unsigned object.
        Intrinsics.checkNotNullExpressionValue(md5, "md5(apiKey + salt)");
        this.sign = md5;
    }
}
