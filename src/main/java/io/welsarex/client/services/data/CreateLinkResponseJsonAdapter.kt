/*
 * Maps CreateLinkResponse to and from a JSON object whose only required member is the string
 * link_token. fromJson loops over the names, keeps link_token, discards the rest, and fails if the
 * token was never set. toJson writes just that key.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateLinkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateLinkResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("link_token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "linkToken")

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CreateLinkResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): CreateLinkResponse {
        var linkToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    linkToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkToken",
                        "link_token", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateLinkResponse(
            linkToken = linkToken ?: throw Util.missingProperty("linkToken", "link_token", reader)
        )
    }

    /**
     * Throws on a null argument before anything is written, so the writer is left untouched.
     */
    public override fun toJson(writer: JsonWriter, value_: CreateLinkResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link_token")
        stringAdapter.toJson(writer, value_.linkToken)
        writer.endObject()
    }
}
