/*
 * The SDK sync state the API hands back; per_device_activity_ts defaults to false and expires_in
 * to 0 when absent.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class UserSDKSyncStateResponse(
    val status: UserSDKSyncStatus,
    @Json(name = "request_start_date")
    val requestStartDate: Instant?,
    @Json(name = "request_end_date")
    val requestEndDate: Instant?,
    @Json(name = "per_device_activity_ts")
    val perDeviceActivityTS: Boolean = false,
    @Json(name = "expires_in")
    val expiresIn: Long = 0L,
)
