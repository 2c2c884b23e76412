/*
 * One provider that a user connected, with the availability of each of its resources.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class UserConnection(
    val name: String,
    val slug: ProviderSlug,
    val logo: String,
    val status: UserConnectionStatus,
    @Json(name = "resource_availability")
    val resourceAvailability: Map<VitalAPIResource, ResourceAvailability>,
    @Json(name = "created_on")
    val createdOn: Instant,
)
