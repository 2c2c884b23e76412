/*
 * Wraps a single FirebaseTokenRefreshError under the JSON key "error".
 */
package io.welsarex.client.jwt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirebaseTokenRefreshErrorResponse(val error: FirebaseTokenRefreshError)
