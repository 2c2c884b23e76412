/*
 * The user created for a client user ID, with an optional user key.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateUserResponse(
    @Json(name = "user_id")
    val userId: String,
    @Json(name = "user_key")
    val userKey: String?,
    @Json(name = "client_user_id")
    val clientUserId: String,
)
