/*
 * Reads and writes ManualProviderResponse as a one-key JSON object through Moshi. fromJson scans
 * every key, passes the success value to the Boolean adapter and skips anything else. It then
 * builds the response only if success was found, so a response never silently defaults the flag.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
public class ManualProviderResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ManualProviderResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success")

    /**
     * Uses the primitive boolean type, which matches Kotlin's non-null Boolean property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "success")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ManualProviderResponse").append(')') }

    override fun fromJson(reader: JsonReader): ManualProviderResponse = with(reader) {

        var success: Boolean? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                // A JSON null throws immediately, and a missing key throws after endObject, so
                // neither case falls back to false.
                0 -> {
                    success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
                            "success", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // Unknown keys and their values, even nested objects, are consumed so that
                    // parsing continues at the next key.
                    skipValue()
                }
            }
        }
        endObject()
        return ManualProviderResponse(
            success = success ?: throw Util.missingProperty("success", "success", reader)
        )

    }

    override fun toJson(writer: JsonWriter, value_: ManualProviderResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)

        writer.endObject()
    }
}
