/*
 * A data provider that a user can connect.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Provider(
    val name: String,
    val slug: ProviderSlug,
    val logo: String,
)
