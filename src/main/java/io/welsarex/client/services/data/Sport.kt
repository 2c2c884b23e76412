/*
 * The sport of a workout. No adapter file exists for it: KotlinJsonAdapterFactory converts it.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sport(
    val id: Int,
    val name: String,
    val slug: String,
)
