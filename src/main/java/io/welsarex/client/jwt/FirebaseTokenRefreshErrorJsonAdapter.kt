/*
 * Reads and writes a FirebaseTokenRefreshError as a JSON object whose string keys "message" and
 * "status" are both required. fromJson stores each matched key in a local and skips unknown keys.
 * It builds the object only after endObject, so a missing key fails at the end of the object,
 * while a JSON null fails as soon as its key is read.
 */
package io.welsarex.client.jwt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FirebaseTokenRefreshErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FirebaseTokenRefreshError>() {
    /**
     * The order sets selectName's indices: 0 is "message" and 1 is "status", and any other name
     * gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "status")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "message")

    /**
     * The capacity of 47 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 25 for
     * the type name and 1 for ")".
     */
    public override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("FirebaseTokenRefreshError").append(')')
        }

    public override fun fromJson(reader: JsonReader): FirebaseTokenRefreshError {
        var messageValue: String? = null
        var statusValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears twice, the later value overwrites the earlier one; a null
                // value throws instead of being stored.
                0 -> messageValue = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("message", "message", reader)

                1 -> statusValue = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("status", "status", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped so that the reader is left on
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FirebaseTokenRefreshError(
            message =
                messageValue ?: throw Util.missingProperty("message", "message", reader),
            status =
                statusValue ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: FirebaseTokenRefreshError?) {
        if (value_ == null) {
            // Null is rejected directly, so nullable values need the nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
