package io.welsarex.client.jwt

import com.squareup.moshi.JsonClass

/**
 * The error that the token refresh endpoint reports, with its message and status.
 */
@JsonClass(generateAdapter = true)
data class FirebaseTokenRefreshError(val message: String, val status: String)
