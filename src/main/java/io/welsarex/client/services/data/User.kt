/*
 * A user of the team, as the API returns it.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "user_id")
    val userId: String,
    @Json(name = "team_id")
    val teamId: String,
    @Json(name = "client_user_id")
    val clientUserId: String,
    @Json(name = "created_on")
    val createdOn: Instant,
)
