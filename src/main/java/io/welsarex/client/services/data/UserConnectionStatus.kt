/*
 * Connection states, each read from and written to JSON as the lowercase string in its @Json name.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class UserConnectionStatus {
    @Json(name = "connected") Connected,
    @Json(name = "error") Error,
    @Json(name = "paused") Paused
}
