/*
 * Reads and writes the error envelope {"error": {...}} and hands the inner object to the adapter
 * that Moshi supplies for FirebaseTokenRefreshError. The "error" key is required, other keys are
 * skipped, and an "error" that is null or absent throws.
 */
package io.welsarex.client.jwt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FirebaseTokenRefreshErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FirebaseTokenRefreshErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error")
    /**
     * This adapter is looked up once, at construction, and reused for every read and write of the
     * nested object.
     */
    private val firebaseTokenRefreshErrorAdapter: JsonAdapter<FirebaseTokenRefreshError> =
        moshi.adapter(FirebaseTokenRefreshError::class.java, emptySet(), "error")

    /**
     * 55 is 21 for "GeneratedJsonAdapter(", 33 for the type name and 1 for ")".
     */
    public override fun toString(): String = buildString(55) {
            append("GeneratedJsonAdapter(").append("FirebaseTokenRefreshErrorResponse")
                .append(')')
        }

    public override fun fromJson(reader: JsonReader): FirebaseTokenRefreshErrorResponse {
        var errorValue: FirebaseTokenRefreshError? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Parsing the nested object consumes its whole value, so the loop resumes at the
                // envelope's next key.
                0 -> errorValue = firebaseTokenRefreshErrorAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("error", "error", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check comes after endObject, so the whole envelope is read before a missing "error"
        // is reported.
        return FirebaseTokenRefreshErrorResponse(
            error =
                errorValue ?: throw Util.missingProperty("error", "error", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: FirebaseTokenRefreshErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        firebaseTokenRefreshErrorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
