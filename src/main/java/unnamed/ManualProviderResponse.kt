package unnamed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * There is no default, so success must always be present in JSON.
 */
@JsonClass(generateAdapter = true)
internal data class ManualProviderResponse(
    @Json(name = "success") val success: Boolean
)
