/*
 * The sample series of one workout; each series defaults to an empty list when absent.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkoutStreamResponse(
    val time: List<Int> = emptyList(),
    val cadence: List<Double> = emptyList(),
    val altitude: List<Double> = emptyList(),
    @Json(name = "velocity_smooth")
    val velocitySmooth: List<Double> = emptyList(),
    val heartrate: List<Double> = emptyList(),
    val lat: List<Double> = emptyList(),
    val lng: List<Double> = emptyList(),
    val distance: List<Double> = emptyList(),
    val power: List<Double> = emptyList(),
    val resistance: List<Double> = emptyList(),
)
