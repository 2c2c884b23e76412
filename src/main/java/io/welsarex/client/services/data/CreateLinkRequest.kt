/*
 * Asks for a link token for a user, a provider and the URL to return to.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateLinkRequest(
    @Json(name = "user_id")
    val userId: String,
    val provider: String,
    @Json(name = "redirect_url")
    val redirectUrl: String,
)
