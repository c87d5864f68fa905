/*
 * Maps a response that pairs an integer status with one optional object under "THUTA_TV", carrying
 * display fields (message, color, showLimit, durationSeconds) all received as strings.
 */
package com.dradelin.response

import com.google.gson.annotations.SerializedName

data class SendTextRp (
    @SerializedName("THUTA_TV")
    val dradelin:Dradelin? = null,
    @SerializedName("status")
    val status: Int

){
    data class Dradelin(
        @SerializedName("massage")
        val message:String? = null,
        @SerializedName("color")
        val color:String? = null,
        @SerializedName("firebase")
        val firebase:String? = null,
        @SerializedName("show_limit")
        val showLimit:String? = null,
        @SerializedName("duration_seconds")
        val durationSeconds:String? = null

    )
}
