/*
 * Wraps an optional HealthConnectRecordCollection, sent under the JSON key health_connect and
 * defaulting to null.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManualMealCreation(
    @Json(name = "health_connect")
    val healthConnect: HealthConnectRecordCollection? = null,
)
