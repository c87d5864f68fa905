/*
 * Models a JSON response whose "THUTA_TV" array holds entries that Gson maps through the
 * @SerializedName keys, alongside an integer status. Each entry carries cast, director and genre
 * name lists, optional text fields and a list of video files.
 */
package com.dradelin.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MovieFileRp(
    @SerializedName("THUTA_TV")
    val dradelin: List<Dradelin>,
    @SerializedName("status")
    val status: Int
) {
    /**
     * The text fields are nullable with null defaults, while the four lists are declared non-null.
     */
    data class Dradelin(
        @SerializedName("cast")
        val cast: List<Cast>,
        @SerializedName("description")
        val description: String?=null,
        @SerializedName("rating")
        val rating: String?=null,
        @SerializedName("director")
        val director: List<Director>,
        @SerializedName("favorite")
        val favorite: String?=null,
        @SerializedName("genre")
        val genre: List<Genre>,
        @SerializedName("is_paid")
        val is_paid: String?=null,
        @SerializedName("release")
        val release: String?=null,
        @SerializedName("video")
        val video: List<Video>
    ) {
        data class Cast(
            @SerializedName("name")
            val name: String?=null
        )

        data class Director(
            @SerializedName("name")
            val name: String?=null
        )

        data class Genre(
            @SerializedName("name")
            val name: String?=null
        )

        /**
         * Video has a no-argument constructor and mutable nullable properties, so Gson can build
         * it through that constructor, and any key absent from the JSON leaves its field null.
         * Implementing Serializable lets a Video be written by Java serialization.
         */
        class Video : Serializable {
            @SerializedName("file_type")
            var file_type: String? = null
            @SerializedName("file_url")
            var file_url: String? = null
            @SerializedName("label")
            var label: String? = null
            @SerializedName("video_file_id")
            var video_file_id: String? = null
        }
    }
}
