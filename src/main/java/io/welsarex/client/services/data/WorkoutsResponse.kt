/*
 * The list of workout summaries returned under the JSON key workouts.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkoutsResponse(
    val workouts: List<Workout>,
)
