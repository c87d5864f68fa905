/*
 * Gson parses a JSON response into these classes: the "THUTA_TV" array becomes a list of groups,
 * each holding content entries with id, name, slug and type.
 */
package com.dradelin.response

import com.google.gson.annotations.SerializedName

data class CategoryRp(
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
        @SerializedName("type")
        val type: String
    ) {
        /**
         * type is a var, so it can be changed after parsing.
         */
        data class Content(
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("slug")
            val slug: String,
            @SerializedName("type")
            var type:String
        )
    }
}
