package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

// Request Body
@JsonClass(generateAdapter = true)
data class UserSDKSyncStateBody(
    val tzinfo: String,
    @Json(name = "request_start_date") val requestStartDate: Instant?,
    @Json(name = "request_end_date") val requestEndDate: Instant?,
    @Json(name = "granted_permissions") val grantedPermissions: List<String>?,
)
