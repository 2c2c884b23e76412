/*
 * Request body with a required user_id and an optional provider_id that defaults to null.
 */
package unnamed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ManualProviderRequest(
    @Json(name = "user_id") val userId: String,
    @Json(name = "provider_id") val providerId: String? = null
)
