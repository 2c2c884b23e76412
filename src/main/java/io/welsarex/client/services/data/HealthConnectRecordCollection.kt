/*
 * The nutrition records of a manual meal, each a JSON object; the list defaults to empty.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HealthConnectRecordCollection(
    @Json(name = "nutrition_records")
    val nutritionRecords: List<Map<String, Any>> = emptyList(),
)
