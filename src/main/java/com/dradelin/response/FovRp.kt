/*
 * Gson-mapped response holding an integer status alongside a nested object whose only field is a
 * string status.
 */
package com.dradelin.response

import com.google.gson.annotations.SerializedName

data class FovRp(

    @SerializedName("THUTA_TV")
    val dradelin: Dradelin,

    @SerializedName("status")
    val status: Int
) {
    data class Dradelin(

        @SerializedName("status")
        val status: String
    )
}
