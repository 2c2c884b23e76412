/*
 * The scope requirements that a user granted and those the user denied.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScopeRequirementsGrants(
    @Json(name = "user_granted")
    val userGranted: ScopeRequirements,
    @Json(name = "user_denied")
    val userDenied: ScopeRequirements,
)
