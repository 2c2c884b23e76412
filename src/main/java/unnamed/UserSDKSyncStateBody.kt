/*
 * Holds a time zone string plus optional start and end instants, serialized as tzinfo,
 * request_start_date and request_end_date.
 */
package unnamed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
internal data class UserSDKSyncStateBody(
    val tzinfo: String,
    @Json(name = "request_start_date") val requestStartDate: Instant?,
    @Json(name = "request_end_date") val requestEndDate: Instant?
)
