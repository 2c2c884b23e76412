/*
 * Describes whether a resource is available, with optional scope grants; Status maps to the JSON
 * strings available and unavailable, and jsonAdapter builds a new EnumJsonAdapter on each access.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.EnumJsonAdapter

@JsonClass(generateAdapter = true)
data class ResourceAvailability(
    val status: Status,
    val scopeRequirements: ScopeRequirementsGrants? = null,
){

    @JsonClass(generateAdapter = false)
    enum class Status {
        @Json(name = "available") Available,
        @Json(name = "unavailable") Unavailable;

        companion object {
            val jsonAdapter: EnumJsonAdapter<Status>
                get() = EnumJsonAdapter.create(Status::class.java)
        }
    }
}
