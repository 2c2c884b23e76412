/*
 * One measured value at a point in time; timezone_offset defaults to null when absent.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class ScalarSample(
    val timestamp: Instant,
    val value: Double,
    val type: String?,
    val unit: String,
    @Json(name = "timezone_offset")
    val timezoneOffset: Int? = null,
)
