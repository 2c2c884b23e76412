/*
 * How the client signs its requests: with a team API key, or with a signed-in user's JWT.
 */
package io.welsarex.client

import com.squareup.moshi.JsonClass

sealed class VitalClientAuthStrategy {

    @JsonClass(generateAdapter = true)
    data class APIKey(
        val apiKey: String,
        val environment: Environment,
        val region: Region,
    ) : VitalClientAuthStrategy()

    @JsonClass(generateAdapter = true)
    data class JWT(
        val environment: Environment,
        val region: Region,
    ) : VitalClientAuthStrategy()
}
