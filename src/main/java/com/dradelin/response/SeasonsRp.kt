/*
 * Maps a response whose "THUTA_TV" key holds a list of titles. Each title carries cast, director
 * and genre name lists, text fields, and a list of seasons. Each season holds episodes, and each
 * episode holds video entries that reuse MovieFileRp.Dradelin.Video. Season and Episode differ
 * from the rest: they are plain Serializable classes with mutable nullable fields rather than data
 * classes.
 */
package com.dradelin.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson fills fields without Kotlin's null checks, so dradelin can be null at runtime when the key
 * is missing, and status then reads 0.
 */
data class SeasonsRp(
    @SerializedName("THUTA_TV")
    val dradelin: List<Dradelin>,
    @SerializedName("status")
    val status: Int
) {
    /**
     * As with dradelin, the non-null list types cast, director, genre and seasons can still hold
     * null when Gson finds no matching key, so callers reading them may meet a null.
     */
    data class Dradelin(
        @SerializedName("cast")
        val cast: List<Cast>,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("rating")
        val rating: String? = null,
        @SerializedName("director")
        val director: List<Director>,
        @SerializedName("genre")
        val genre: List<Genre>,
        @SerializedName("is_paid")
        val is_paid: String? = null,
        @SerializedName("favorite")
        val favorite: String? = null,
        @SerializedName("release")
        val release: String? = null,
        @SerializedName("seasons")
        val seasons: List<Season>
    ) {
        data class Cast(
            @SerializedName("name")
            val name: String? = null
        )

        data class Director(
            @SerializedName("name")
            val name: String? = null
        )

        data class Genre(
            @SerializedName("name")
            val name: String? = null
        )

        /**
         * Season and its nested Episode implement Serializable, so a Season can be written out
         * with its episodes. That only succeeds when every object in the video lists is itself
         * serializable.
         */
        class Season:Serializable {
            /**
             * The list itself and each element can be null, so each episode needs its own null
             * check before its fields are read.
             */
            @SerializedName("episode")
            var episode: List<Episode?>? = null
            @SerializedName("seasons_id")
            var seasons_id:String? = null
            @SerializedName("seasons_name")
            var seasons_name:String? = null

            class Episode:Serializable {
                @SerializedName("episodes_id")
                var episodes_id: String? = null
                @SerializedName("episodes_name")
                var episodes_name: String? = null
                @SerializedName("file_type")
                var file_type: String? = null
                @SerializedName("file_url")
                var file_url: String? = null
                /**
                 * Uses the video type from MovieFileRp, so any change to that class also changes
                 * how episode videos parse here.
                 */
                @SerializedName("video")
                var video:List<MovieFileRp.Dradelin.Video>? = null

            }
        }
    }
}
