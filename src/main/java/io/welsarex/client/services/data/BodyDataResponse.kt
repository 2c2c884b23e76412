/*
 * The list of body measurement records returned under the JSON key body.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BodyDataResponse(
    val body: List<BodyData>,
)
