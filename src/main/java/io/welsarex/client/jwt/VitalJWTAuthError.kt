/*
 * A Throwable that carries a Code, a value class wrapping a string. Four predefined codes cover
 * sign-in, user, reauthentication and network failures, and the message includes the code.
 */
package io.welsarex.client.jwt

import kotlin.jvm.JvmInline

class VitalJWTAuthError(val code: Code) : Throwable("VitalJWTAuthError: $code") {

    /**
     * Codes compare by rawValue, so Code("networkError") equals NetworkError.
     */
    @JvmInline
    value class Code(val rawValue: String) {
        companion object {
            val NotSignedIn = Code("notSignedIn")
            val InvalidUser = Code("invalidUser")
            val NeedsReauthentication = Code("needsReauthentication")
            val NetworkError = Code("networkError")
        }
    }
}
