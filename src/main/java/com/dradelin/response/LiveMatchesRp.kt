/*
 * Gson models for a match list: a status code plus an array of entries, each with an id, title,
 * slug, image URLs and a paid flag.
 */
package com.dradelin.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON array under the key THUTA_TV is read into the dradelin property; is_paid is typed
 * String, not Boolean.
 */
data class LiveMatchesRp(
    @SerializedName("THUTA_TV")
    val dradelin: List<Dradelin>,
    @SerializedName("status")
    val status: Int
) {
    data class Dradelin(
        @SerializedName("id")
        val id: String,
        @SerializedName("is_paid")
        val is_paid: String,
        @SerializedName("poster_url")
        val poster_url: String,
        @SerializedName("slug")
        val slug: String,
        @SerializedName("thumbnail_url")
        val thumbnail_url: String,
        @SerializedName("title")
        val title: String
    )
}
