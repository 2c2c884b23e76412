/*
 * The route of a workout as encoded polylines.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapData(
    val id: String,
    val polyline: String?,
    @Json(name = "summary_polyline")
    val summaryPolyline: String?,
)
