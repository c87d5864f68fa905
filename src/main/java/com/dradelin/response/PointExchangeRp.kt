/*
 * Models a point-exchange response whose fields may arrive wrapped under "THUTA_TV" or flat at the
 * top level. Wrapped fields fill the nested Dradelin, flat ones fill the outer constructor, and
 * each actual* getter chooses between the two per field.
 */
package com.dradelin.response

import com.google.gson.annotations.SerializedName

data class PointExchangeRp(
    @SerializedName("THUTA_TV")
    val dradelin: Dradelin? = null,
    // Fallback for flat response
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("user_point") val userPoint: Long = 0,
    @SerializedName("remaining_point") val remainingPoint: Long = 0,
    @SerializedName("new_expire_date") val newExpireDate: String? = null,
    @SerializedName("plans") val plans: List<ExchangePlan>? = null
) {
    data class Dradelin(
        @SerializedName("status") val status: String? = null,
        @SerializedName("message") val message: String? = null,
        @SerializedName("user_point") val userPoint: Long = 0,
        @SerializedName("remaining_point") val remainingPoint: Long = 0,
        @SerializedName("new_expire_date") val newExpireDate: String? = null,
        @SerializedName("plans") val plans: List<ExchangePlan>? = null
    )

    // Helper properties to get data from either wrapped or flat response
    val actualStatus: String? get() = dradelin?.status ?: status
    val actualMessage: String? get() = dradelin?.message ?: message
    /**
     * For Long fields the wrapped value always wins once the wrapper exists, even at its default
     * 0; only String and list getters fall back to the flat value when the wrapped one is null.
     */
    val actualUserPoint: Long get() = dradelin?.userPoint ?: userPoint
    val actualRemainingPoint: Long get() = dradelin?.remainingPoint ?: remainingPoint
    val actualNewExpireDate: String? get() = dradelin?.newExpireDate ?: newExpireDate
    val actualPlans: List<ExchangePlan>? get() = dradelin?.plans ?: plans
}
