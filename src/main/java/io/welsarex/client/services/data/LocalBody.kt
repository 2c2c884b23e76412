/*
 * Holds five body measurement series, each a list of LocalQuantitySample, and maps every Kotlin
 * property to its snake_case JSON key so Moshi can read and write it.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalBody(
    @Json(name = "body_mass")
    val bodyMass: List<LocalQuantitySample>,
    @Json(name = "body_fat_percentage")
    val bodyFatPercentage: List<LocalQuantitySample>,
    @Json(name = "body_mass_index")
    val bodyMassIndex: List<LocalQuantitySample>,
    @Json(name = "lean_body_mass")
    val leanBodyMass: List<LocalQuantitySample>,
    @Json(name = "waist_circumference")
    val waistCircumference: List<LocalQuantitySample>,
)
