/*
 * Holds the single boolean success flag read from the JSON key of the same name.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ManualProviderResponse(
    @Json(name = "success")
    public val success: Boolean
)
