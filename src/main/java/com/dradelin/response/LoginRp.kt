package com.dradelin.response

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection without calling the constructor, so a key missing from the
 * JSON leaves a non-null property such as dradelin holding null.
 */
data class LoginRp(
    @SerializedName("THUTA_TV")
    val dradelin: List<Dradelin>,
    @SerializedName("status")
    val status: Int
) {
    data class Dradelin(
        @SerializedName("name")
        val name: String,
        @SerializedName("email")
        val email: String,
        @SerializedName("devces")
        val devces: String,
        @SerializedName("devices_id")
        val devices_id: String,
        @SerializedName("expire_date")
        val expire_date: String,
        @SerializedName("password_available")
        val password_available: Boolean,
        @SerializedName("save")
        val save: String,
        @SerializedName("status")
        val status: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("user_id")
        val user_id: String,
        @SerializedName("data")
        val data : String
    )
}
