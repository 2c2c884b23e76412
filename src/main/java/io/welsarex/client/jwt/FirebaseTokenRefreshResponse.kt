/*
 * Holds a token refresh reply; @Json maps the snake_case keys, and expiresIn is kept as an
 * unparsed string.
 */
package io.welsarex.client.jwt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirebaseTokenRefreshResponse(
    @Json(name = "expires_in") val expiresIn: String,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "id_token") val idToken: String
)
