/*
 * Holds a user ID plus an optional provider ID and granted permission names, serialized under
 * snake_case keys by a generated Moshi adapter.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ManualProviderRequest(
    @Json(name = "user_id")
    public val userId: String,
    @Json(name = "provider_id")
    public val providerId: String? = null,
    @Json(name = "granted_permissions")
    public val grantedPermissions: List<String>? = null
)
