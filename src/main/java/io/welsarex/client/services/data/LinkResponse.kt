/*
 * The outcome of a provider link: its state, and where the link goes on, failed or asks for a
 * multi-factor code. The optional values default to null when absent.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkResponse(
    val state: State,
    @Json(name = "redirect_url")
    val redirectUrl: String? = null,
    @Json(name = "error_type")
    val errorType: String? = null,
    val error: String? = null,
    @Json(name = "provider_mfa")
    val providerMFA: ProviderMFA? = null,
) {

    @JsonClass(generateAdapter = false)
    enum class State {
        @Json(name = "success") Success,
        @Json(name = "error") Error,
        @Json(name = "pending_provider_mfa") PendingProviderMFA
    }

    @JsonClass(generateAdapter = true)
    data class ProviderMFA(
        val method: Method,
        val hint: String,
    ) {

        @JsonClass(generateAdapter = false)
        enum class Method {
            @Json(name = "sms") Sms,
            @Json(name = "email") Email
        }
    }
}
