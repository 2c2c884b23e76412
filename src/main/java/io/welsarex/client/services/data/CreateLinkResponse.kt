/*
 * The link token returned for a CreateLinkRequest.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateLinkResponse(
    @Json(name = "link_token")
    val linkToken: String,
)
