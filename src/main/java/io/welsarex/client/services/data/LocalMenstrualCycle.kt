/*
 * Pairs a MenstrualCycle with its source bundle string for Moshi JSON.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Generated adapter reads and writes sourceBundle under the "source_bundle" key.
 */
@JsonClass(generateAdapter = true)
data class LocalMenstrualCycle(
  @Json(name = "source_bundle") val sourceBundle: String,
  val cycle: MenstrualCycle
)
