/*
 * Gson parses an update config whose optional "THUTA_TV" object holds nullable APK URL, version
 * and release-note strings.
 */
package com.dradelin.response

import com.google.gson.annotations.SerializedName

data class ConfigRp(
    @SerializedName("THUTA_TV")
    val dradelin: Dradelin? = null,
    @SerializedName("status")
    val status: Int
) {
    /**
     * version_name is filled from the "version_names" key, not "version_name".
     */
    data class Dradelin(
        @SerializedName("apk_url")
        val apk_url: String? = null,
        @SerializedName("version_code")
        val version_code: String? = null,
        @SerializedName("version_names")
        val version_name: String? = null,
        @SerializedName("whats_new")
        val whats_new: String? = null
    )
}
