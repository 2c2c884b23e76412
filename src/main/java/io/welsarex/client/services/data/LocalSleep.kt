/*
 * One sleep session read on the device, with its stages. The optional measurements default to
 * null, wrist temperature to an empty list and metadata to an empty map when absent; the device
 * model travels under the JSON key product_type.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class LocalSleep(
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
    @Json(name = "heart_rate_maximum")
    val heartRateMaximum: Int? = null,
    @Json(name = "heart_rate_minimum")
    val heartRateMinimum: Int? = null,
    @Json(name = "heart_rate_mean")
    val heartRateMean: Int? = null,
    @Json(name = "hrv_mean_sdnn")
    val hrvMeanSdnn: Double? = null,
    @Json(name = "respiratory_rate_mean")
    val respiratoryRateMean: Double? = null,
    @Json(name = "sleep_stages")
    val sleepStages: Stages,
    @Json(name = "wrist_temperature")
    val wristTemperature: List<LocalQuantitySample> = emptyList(),
    val score: Int? = null,
    val metadata: Map<String, String> = emptyMap(),
) {

    @JsonClass(generateAdapter = true)
    data class Stages(
        val awakeSleepSamples: List<LocalQuantitySample>,
        val deepSleepSamples: List<LocalQuantitySample>,
        val lightSleepSamples: List<LocalQuantitySample>,
        val remSleepSamples: List<LocalQuantitySample>,
        val outOfBedSleepSamples: List<LocalQuantitySample>,
        val unknownSleepSamples: List<LocalQuantitySample>,
    )
}
