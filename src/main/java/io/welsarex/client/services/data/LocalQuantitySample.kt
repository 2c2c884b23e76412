/*
 * One measured value over a time span, read on the device. The optional values default to null
 * when absent; the device model travels under the JSON key product_type.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class LocalQuantitySample(
    val id: String? = null,
    val value: Double,
    val unit: String,
    @Json(name = "start_date")
    val startDate: Instant,
    @Json(name = "end_date")
    val endDate: Instant,
    @Json(name = "source_bundle")
    val sourceBundle: String? = null,
    @Json(name = "product_type")
    val deviceModel: String? = null,
    val type: SourceType? = null,
)
