/*
 * API environments, each read from and written to JSON as the lowercase string in its @Json name.
 */
package io.welsarex.client

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Environment {
    @Json(name = "production") Production,
    @Json(name = "sandbox") Sandbox
}
