/*
 * One day's activity summary for a user, read from its snake_case JSON keys.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Activity(
    @Json(name = "user_id")
    val userId: String,
    val id: String,
    @Json(name = "calendar_date")
    val calendarDate: String,
    @Json(name = "calories_total")
    val caloriesTotal: Double?,
    @Json(name = "calories_active")
    val caloriesActive: Double?,
    val steps: Double?,
    val distance: Double?,
    val low: Double?,
    val medium: Double?,
    val high: Double?,
    val source: Source,
)
