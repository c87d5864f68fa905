/*
 * Models a Gson-parsed listing response: an integer status plus the list of titles read from the
 * "THUTA_TV" key, one entry per item.
 */
package com.dradelin.response

import com.google.gson.annotations.SerializedName

data class MovieRp(
    @SerializedName("THUTA_TV")
    val dradelin: List<Dradelin>,
    @SerializedName("status")
    val status: Int
) {
    /**
     * All fields except adult are Strings, so flags such as is_paid and is_tvseries and numbers
     * such as runtime stay as text rather than being parsed.
     */
    data class Dradelin(
        @SerializedName("id")
        val id: String,
        @SerializedName("is_paid")
        val is_paid: String,
        @SerializedName("is_tvseries")
        val is_tvseries: String,
        @SerializedName("poster_url")
        val poster_url: String,
        @SerializedName("release")
        val release: String,
        @SerializedName("runtime")
        val runtime: String,
        @SerializedName("slug")
        val slug: String,
        @SerializedName("thumbnail_url")
        val thumbnail_url: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("video_quality")
        val video_quality: String,
        @SerializedName("adult")
        val adult: Boolean
    )
}
