/*
 * The scopes a resource requires and those it can use.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScopeRequirements(
    val required: List<String>,
    val optional: List<String>,
)
