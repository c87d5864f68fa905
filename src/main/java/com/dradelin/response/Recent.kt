/*
 * Holds one item that Gson builds from a JSON object: each key is bound to a nullable var, which
 * stays null when the key is absent, including the nested playitem object.
 */
package com.dradelin.response

import com.google.gson.annotations.SerializedName

data class Recent(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("vd_id")
    var vd_id: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("poster_url")
    var poster_url: String? = null,
    @SerializedName("thumbnail_url")
    var thumbnail_url: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("player")
    var player: String? = null,
    @SerializedName("playitem")
    var playitem:PlayItem? = null
)
