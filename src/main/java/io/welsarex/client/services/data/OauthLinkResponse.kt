/*
 * Carries one linkable provider entry decoded from JSON; only isActive and id are non-null, and
 * snake_case keys map to properties through @Json names.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OauthLinkResponse(
    val name: String?,
    val slug: String?,
    val description: String?,
    val logo: String?,
    val group: String?,
    @Json(name="oauth_url")
    val oauthUrl: String?,
    @Json(name="auth_type")
    val authType: String?,
    @Json(name="is_active")
    val isActive: Boolean,
    val id: Int,
)
