/*
 * One workout read on the device. The heart rate values default to null and metadata to an empty
 * map when absent; the device model travels under the JSON key product_type.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class LocalWorkout(
    val id: String,
    @Json(name = "start_date")
    val startDate: Instant,
    @Json(name = "end_date")
    val endDate: Instant,
    @Json(name = "source_bundle")
    val sourceBundle: String?,
    @Json(name = "product_type")
    val deviceModel: String?,
    @Json(name = "source_type")
    val sourceType: SourceType?,
    val sport: String,
    val calories: Double?,
    val distance: Double?,
    @Json(name = "heart_rate_maximum")
    val heartRateMaximum: Int? = null,
    @Json(name = "heart_rate_minimum")
    val heartRateMinimum: Int? = null,
    @Json(name = "heart_rate_mean")
    val heartRateMean: Int? = null,
    @Json(name = "heart_rate_zone_1")
    val heartRateZone1: Int? = null,
    @Json(name = "heart_rate_zone_2")
    val heartRateZone2: Int? = null,
    @Json(name = "heart_rate_zone_3")
    val heartRateZone3: Int? = null,
    @Json(name = "heart_rate_zone_4")
    val heartRateZone4: Int? = null,
    @Json(name = "heart_rate_zone_5")
    val heartRateZone5: Int? = null,
    @Json(name = "heart_rate_zone_6")
    val heartRateZone6: Int? = null,
    val metadata: Map<String, String> = emptyMap(),
)
