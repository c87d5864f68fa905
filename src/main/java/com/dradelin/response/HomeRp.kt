/*
 * Gson-mapped home response: a top-level integer status plus a list of sections, each carrying its
 * own descriptive fields and a list of content items. A caller reads the sections from dradelin
 * and then the items from each section's content.
 */
package com.dradelin.response

import com.google.gson.annotations.SerializedName

data class HomeRp(

    @SerializedName("THUTA_TV")
    val dradelin: List<Dradelin>,

    @SerializedName("status")
    val status: Int
) {
    /**
     * Section entry; content has no default, so when a section lacks that key it can still come
     * back null at runtime despite the non-null type.
     */
    data class Dradelin(
        @SerializedName("content")
        val content: List<Content>,

        @SerializedName("description")
        val description: String? = null,

        @SerializedName("id")
        val id: String? = null,

        @SerializedName("title")
        val title: String? = null,

        @SerializedName("type")
        val type: String? = null
    ) {
        /**
         * Content item; type and rank are var, so callers can rewrite them after parsing, and
         * adult reads false when the key is absent.
         */
        data class Content(

            @SerializedName("id")
            val id: String? = null,

            @SerializedName("is_paid")
            val is_paid: String? = null,

            @SerializedName("is_tvseries")
            val is_tvseries: String? = null,

            @SerializedName("poster_url")
            val poster_url: String? = null,

            @SerializedName("banner_url")
            val banner_url: String? = null,

            @SerializedName("release")
            val release: String? = null,

            @SerializedName("runtime")
            val runtime: String? = null,

            @SerializedName("slug")
            val slug: String? = null,

            @SerializedName("thumbnail_url")
            val thumbnail_url: String? = null,

            @SerializedName("title")
            val title: String? = null,

            @SerializedName("video_quality")
            val video_quality: String? = null,

            @SerializedName("type")
            var type: String,

            @SerializedName("adult")
            val adult: Boolean,

            @SerializedName("rating")
            val rating: String? = null,

            @SerializedName("rank")
            var rank: String? = null
        )
    }
}
