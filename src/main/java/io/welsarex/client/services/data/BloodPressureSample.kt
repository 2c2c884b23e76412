/*
 * One blood pressure reading; timezone_offset defaults to null when absent.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class BloodPressureSample(
    val timestamp: Instant,
    val systolic: Double?,
    val diastolic: Double?,
    val type: String?,
    val unit: String,
    @Json(name = "timezone_offset")
    val timezoneOffset: Int? = null,
)
