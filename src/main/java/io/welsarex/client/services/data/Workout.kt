/*
 * One workout summary as the API returns it, with its sport, route and source.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * Only userId, userKey, id, calendarDate and source are non-null, so those five keys must be
 * present. Every other key may be absent or null and then decodes to null. userKey is a non-null
 * String here, unlike the nullable user keys of Profile and CreateUserResponse. hrZones is a
 * List<Any>, so its JSON numbers decode as Doubles. The watts and speed fields are Doubles even
 * for whole numbers such as device_watts 1.
 */
@JsonClass(generateAdapter = true)
data class Workout(
    @Json(name = "user_id")
    val userId: String,
    @Json(name = "user_key")
    val userKey: String,
    val id: String,
    val title: String?,
    @Json(name = "calendar_date")
    val calendarDate: String,
    @Json(name = "timezone_offset")
    val timezoneOffset: Int?,
    @Json(name = "average_hr")
    val averageHr: Double?,
    @Json(name = "max_hr")
    val maxHr: Double?,
    val distance: Double?,
    @Json(name = "time_start")
    val timeStart: Instant?,
    @Json(name = "time_end")
    val timeEnd: Instant?,
    val calories: Double?,
    val sport: Sport?,
    @Json(name = "hr_zones")
    val hrZones: List<Any>?,
    @Json(name = "moving_time")
    val movingTime: Int?,
    @Json(name = "total_elevation_gain")
    val totalElevationGain: Double?,
    @Json(name = "elev_high")
    val elevHigh: Double?,
    @Json(name = "elev_low")
    val elevLow: Double?,
    @Json(name = "average_speed")
    val averageSpeed: Double?,
    @Json(name = "max_speed")
    val maxSpeed: Double?,
    @Json(name = "average_watts")
    val averageWatts: Double?,
    @Json(name = "device_watts")
    val deviceWatts: Double?,
    @Json(name = "max_watts")
    val maxWatts: Double?,
    @Json(name = "weighted_average_watts")
    val weightedAverageWatts: Double?,
    val map: MapData?,
    @Json(name = "provider_id")
    val providerId: String?,
    val source: Source,
)
