/*
 * Describes the shape of a JSON reply for Gson to map. The top-level object holds an integer
 * status and, under the key THUTA_TV, a nested record: the app version and download link, content
 * flags, account and device details, contact links and gift offer data. Each property takes its
 * JSON key from its SerializedName annotation, so a Kotlin property can be renamed without
 * changing the key it reads.
 */
package com.dradelin.response

import com.google.gson.annotations.SerializedName

/**
 * The outer status is read as a JSON number, while Dradelin.status is read as a string.
 */
data class LoadRp(
    @SerializedName("THUTA_TV")
    val dradelin: Dradelin,
    @SerializedName("status")
    val status: Int
) {
    /**
     * Holds the payload record. Most fields are typed as String, version_code among them, so
     * callers must parse any numbers themselves. Only remaining_days and gift_days are Int, and
     * has_gift_reward is Boolean. When an instance is built in Kotlin code, every property without
     * a default must be passed. The two show flags then default to "1", and name, user_id, id, the
     * contact links and the gift texts may be left null.
     */
    data class Dradelin(
        @SerializedName("apk_url")
        val apk_url: String,
        @SerializedName("country")
        val country: String,
        @SerializedName("email")
        val email: String,
        @SerializedName("expire_date")
        val expire_date: String,
        @SerializedName("genre")
        val genre: String,
        @SerializedName("live")
        val live: String,
        @SerializedName("movie")
        val movie: String,
        @SerializedName("name")
        val name: String? = null,

        @SerializedName("user_id")
        val user_id: String? = null,

        @SerializedName("id")
        val id: String? = null,

        @SerializedName("series")
        val series: String,
        @SerializedName("status")
        val status: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("version_code")
        val version_code: String,
        @SerializedName("version_name")
        val version_name: String,
        @SerializedName("whats_new")
        val whats_new: String,
        @SerializedName("devices_id")
        val devices_id: String,
        @SerializedName("devices")
        val devices: String,

        @SerializedName("show_live_matches")
        val show_live_matches: String? = "1",
        @SerializedName("show_highlights")
        val show_highlights: String? = "1",
        @SerializedName("viber_qr")
        val viber_qr: String? = null,
        @SerializedName("telegram_qr")
        val telegram_qr: String? = null,
        @SerializedName("messenger_qr")
        val messenger_qr: String? = null,
        @SerializedName("messenger_url")
        val messenger_url: String? = null,
        @SerializedName("web_url")
        val web_url: String? = null,

        @SerializedName("remaining_days")
        val remaining_days: Int = 0,
        @SerializedName("has_gift_reward")
        val has_gift_reward: Boolean = false,
        @SerializedName("gift_title")
        val gift_title: String? = null,
        @SerializedName("gift_badge")
        val gift_badge: String? = null,
        @SerializedName("gift_message")
        val gift_message: String? = null,
        @SerializedName("gift_btn_text")
        val gift_btn_text: String? = null,
        @SerializedName("gift_days")
        val gift_days: Int = 0


    )
}
