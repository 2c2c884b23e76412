/*
 * Deserializes and serializes CreateSignInTokenResponse as a JSON object carrying two required
 * strings, user_id and sign_in_token. fromJson scans the names in any order, collects each value
 * into a nullable local, and ignores unknown keys. After endObject it requires that both were set.
 * toJson writes them back in the order user_id, then sign_in_token.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateSignInTokenResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateSignInTokenResponse>() {
    /**
     * The position in this list is the selectName result that fromJson's when uses: 0 is user_id
     * and 1 is sign_in_token.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "sign_in_token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userId")

    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CreateSignInTokenResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): CreateSignInTokenResponse {
        var userId: String? = null
        var signInToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                    "user_id", reader)
                // Both null and absence are errors: {"sign_in_token":null} fails here with the
                // value's path, while {} fails below as a missing property.
                1 -> signInToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signInToken",
                    "sign_in_token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so that the reader is positioned after this object for
        // any enclosing parser.
        reader.endObject()
        return CreateSignInTokenResponse(
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            signInToken = signInToken ?: throw Util.missingProperty("signInToken", "sign_in_token",
                    reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CreateSignInTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("sign_in_token")
        stringAdapter.toJson(writer, value_.signInToken)
        writer.endObject()
    }
}
