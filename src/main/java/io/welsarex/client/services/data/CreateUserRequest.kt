/*
 * Creates a user for a client user ID; fallback_time_zone defaults to null when absent.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateUserRequest(
    @Json(name = "client_user_id")
    val clientUserId: String,
    @Json(name = "fallback_time_zone")
    val fallbackTimeZone: String? = null,
)
