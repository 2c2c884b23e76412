/*
 * The user's profile as read on the device; every value is optional.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class LocalProfile(
    @Json(name = "biological_sex")
    val biologicalSex: String?,
    @Json(name = "date_of_birth")
    val dateOfBirth: Instant?,
    @Json(name = "height")
    val heightInCm: Int?,
)
