/*
 * Kinds of device a sample came from, each read from and written to JSON as the lowercase string
 * in its @Json name.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SourceType {
    @Json(name = "unknown") Unknown,
    @Json(name = "phone") Phone,
    @Json(name = "watch") Watch,
    @Json(name = "app") App,
    @Json(name = "multiple_sources") MultipleSources
}
