/*
 * Holds the result of a refresh request decoded from snake_case JSON; both source lists default to
 * empty when their keys are absent.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshResponse(
    val success: Boolean,
    @Json(name = "user_id")
    val userId: String?,
    val error: String?,
    @Json(name = "refreshed_sources")
    val refreshedSources: List<String> = listOf(),
    @Json(name = "failed_sources")
    val failedSources: List<String> = listOf(),
)
