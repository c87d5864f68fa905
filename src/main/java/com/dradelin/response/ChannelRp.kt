/*
 * Gson parses a channel response: the "THUTA_TV" array becomes titled groups, each listing content
 * items with poster and thumbnail URLs.
 */
package com.dradelin.response

import com.google.gson.annotations.SerializedName

data class ChannelRp(
    @SerializedName("THUTA_TV")
    val dradelin: List<Dradelin>,
    @SerializedName("status")
    val status: Int
) {
    data class Dradelin(
        @SerializedName("content")
        val content: List<Content>,
        @SerializedName("id")
        val id: String,
        @SerializedName("title")
        val title: String
    ) {
        /**
         * is_paid is kept as the raw String from the JSON, so callers must compare its text rather
         * than test a Boolean.
         */
        data class Content(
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
}
