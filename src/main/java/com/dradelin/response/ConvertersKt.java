/*
 * Converts a PlayItem to and from JSON, creating a new Gson instance on each call. toVideoList
 * parses text into a PlayItem, and fromVideoList serializes one back using its field names as
 * keys.
 */
package com.dradelin.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public final class ConvertersKt {
    public static final PlayItem toVideoList(String string) {
        // PlayItem is not generic, so this token's type is just PlayItem.class.
        Type type = new TypeToken<PlayItem>() {
        }.getType();
        Gson gson = new Gson();
        return (PlayItem) gson.fromJson(string, type);
    }

    public static final String fromVideoList(PlayItem playItem) {
        Gson gson = new Gson();
        String json = gson.toJson(playItem);
        return json;
    }
}
