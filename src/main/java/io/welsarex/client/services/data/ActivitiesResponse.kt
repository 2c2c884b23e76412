/*
 * The list of activity summaries returned under the JSON key activity.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivitiesResponse(
    val activity: List<Activity>,
)
