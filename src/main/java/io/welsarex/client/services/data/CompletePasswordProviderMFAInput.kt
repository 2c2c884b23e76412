/*
 * The multi-factor code that completes a password provider link, sent as mfa_code.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompletePasswordProviderMFAInput(
    @Json(name = "mfa_code")
    val mfaCode: String,
)
