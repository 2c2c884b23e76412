/*
 * The provider that a summary came from. No adapter file exists for it: KotlinJsonAdapterFactory
 * converts it.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Source(
    val name: String,
    val slug: String,
    val logo: String?,
)
