/*
 * API regions, each read from and written to JSON as the lowercase string in its @Json name.
 */
package io.welsarex.client

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Region {
    @Json(name = "us") US,
    @Json(name = "eu") EU
}
