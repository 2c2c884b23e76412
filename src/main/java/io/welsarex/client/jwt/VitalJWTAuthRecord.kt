package io.welsarex.client.jwt

import com.squareup.moshi.JsonClass
import io.welsarex.client.Environment
import io.welsarex.client.Region
import java.time.Instant

/**
 * A signed-in user's session: who and where the user is, the tokens and when the access token
 * expires. pendingReauthentication defaults to false when absent.
 */
@JsonClass(generateAdapter = true)
data class VitalJWTAuthRecord(
    val environment: Environment,
    val region: Region,
    val userId: String,
    val teamId: String,
    val gcipTenantId: String,
    val publicApiKey: String,
    val accessToken: String,
    val refreshToken: String,
    val expiry: Instant,
    val pendingReauthentication: Boolean = false,
)
