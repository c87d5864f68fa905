/*
 * Gson models for a live listing, shaped like LiveMatchesRp at the top level, but each entry also
 * carries a description and a nested list of Live items.
 */
package com.dradelin.response

import com.google.gson.annotations.SerializedName

data class LiveRp(
    @SerializedName("THUTA_TV")
    val dradelin: List<Dradelin>,
    @SerializedName("status")
    val status: Int
) {
    data class Dradelin(
        @SerializedName("description")
        val description: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("is_paid")
        val is_paid: String,
        @SerializedName("live")
        val live: List<Live>,
        @SerializedName("poster_url")
        val poster_url: String,
        @SerializedName("slug")
        val slug: String,
        @SerializedName("thumbnail_url")
        val thumbnail_url: String,
        @SerializedName("title")
        val title: String
    ) {
        /**
         * Every Live field is a String, mapped from a JSON key of the same name.
         */
        data class Live(
            @SerializedName("id")
            val id: String,
            @SerializedName("label")
            val label: String,
            @SerializedName("source")
            val source: String,
            @SerializedName("url")
            val url: String
        )
    }
}
