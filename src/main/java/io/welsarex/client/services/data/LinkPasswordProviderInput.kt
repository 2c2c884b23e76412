/*
 * The credentials that link a password provider; region defaults to null when absent.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkPasswordProviderInput(
    val username: String,
    val password: String,
    val region: String? = null,
)
