/*
 * A blood pressure reading taken on the device, with an optional pulse.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalBloodPressureSample(
    val systolic: LocalQuantitySample,
    val diastolic: LocalQuantitySample,
    val pulse: LocalQuantitySample?,
)
