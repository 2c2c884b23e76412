/*
 * Converts FirebaseTokenRefreshResponse to and from a JSON object whose keys "expires_in",
 * "refresh_token" and "id_token" are all required strings. fromJson fills three locals by the
 * index of the matched key and skips unknown keys. It builds the object only after endObject.
 * toJson writes the three keys in the same fixed order.
 */
package io.welsarex.client.jwt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FirebaseTokenRefreshResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FirebaseTokenRefreshResponse>() {
    /**
     * The indices are 0 for expires_in, 1 for refresh_token and 2 for id_token; a key renamed here
     * must also change in the when branches and in toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expires_in", "refresh_token",
        "id_token")

    /**
     * One String adapter serves all three fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "expiresIn")

    /**
     * 50 is 21 for "GeneratedJsonAdapter(", 28 for the type name and 1 for ")".
     */
    public override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("FirebaseTokenRefreshResponse")
                .append(')')
        }

    public override fun fromJson(reader: JsonReader): FirebaseTokenRefreshResponse {
        var expiresInValue: String? = null
        var refreshTokenValue: String? = null
        var idTokenValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The String adapter reads with nextString, so a JSON number such as 3600 is
                // accepted as "3600". An error names both the Kotlin property and the JSON key,
                // for example expiresIn and expires_in.
                0 -> expiresInValue = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("expiresIn", "expires_in", reader)

                1 -> refreshTokenValue = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("refreshToken", "refresh_token", reader)

                2 -> idTokenValue = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("idToken", "id_token", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws here, after the whole object is consumed, and the error names the
        // first absent field in declaration order.
        return FirebaseTokenRefreshResponse(
            expiresIn =
                expiresInValue ?: throw Util.missingProperty("expiresIn", "expires_in",
                    reader),
            refreshToken = refreshTokenValue ?: throw Util.missingProperty("refreshToken",
                "refresh_token", reader),
            idToken = idTokenValue ?: throw Util.missingProperty("idToken", "id_token",
                reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: FirebaseTokenRefreshResponse?) {
        // Null is rejected directly, so nullable values need nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expires_in")
        stringAdapter.toJson(writer, value_.expiresIn)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("id_token")
        stringAdapter.toJson(writer, value_.idToken)
        writer.endObject()
    }
}
