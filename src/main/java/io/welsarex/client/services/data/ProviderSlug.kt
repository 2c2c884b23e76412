/*
 * Providers, each read from and written to JSON as the lowercase string in its @Json name.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ProviderSlug {
    @Json(name = "fitbit") Fitbit,
    @Json(name = "garmin") Garmin,
    @Json(name = "oura") Oura,
    @Json(name = "whoop") Whoop,
    @Json(name = "withings") Withings,
    @Json(name = "polar") Polar,
    @Json(name = "strava") Strava,
    @Json(name = "health_connect") HealthConnect,
    @Json(name = "apple_health_kit") AppleHealthKit,
    @Json(name = "freestyle_libre") FreestyleLibre
}
