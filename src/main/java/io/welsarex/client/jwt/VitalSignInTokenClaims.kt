/*
 * Gives the JSON shape of a sign-in token's claims and maps its short JSON keys to readable
 * property names.
 */
package io.welsarex.client.jwt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The claims that a sign-in token carries.
 */
internal class VitalSignInTokenClaims {

    @JsonClass(generateAdapter = true)
    data class RawClaims(
        @Json(name = "iss") val issuer: String,
        @Json(name = "uid") val userId: String,
        val claims: RawInnerClaims,
        @Json(name = "tenant_id") val gcipTenantId: String,
    )

    /**
     * Read from the nested claims object, so team_id sits one level below uid.
     */
    @JsonClass(generateAdapter = true)
    data class RawInnerClaims(
        @Json(name = "team_id") val teamId: String,
    )
}
