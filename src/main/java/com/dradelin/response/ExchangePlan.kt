/*
 * Gson-mapped exchange plan record; every field has a default, so keys missing from the JSON stay
 * null or zero.
 */
package com.dradelin.response

import com.google.gson.annotations.SerializedName

data class ExchangePlan(
    @SerializedName("plan_id")
    val planId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("day")
    val day: String? = null,
    @SerializedName("exchange_point")
    val exchangePoint: Long = 0L
)
