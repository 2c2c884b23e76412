/*
 * One day's body measurements for a user, read from its snake_case JSON keys.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BodyData(
    @Json(name = "user_id")
    val userId: String,
    val id: String,
    @Json(name = "calendar_date")
    val calendarDate: String,
    val weight: Double?,
    val fat: Double?,
    val source: Source,
)
