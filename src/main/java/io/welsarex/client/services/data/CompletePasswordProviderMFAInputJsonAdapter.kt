/*
 * Converts a CompletePasswordProviderMFAInput to and from a JSON object that holds one string
 * under mfa_code. fromJson walks the object's names, keeps the mfa_code value and skips all
 * others, then builds the object only if that key was seen with a non-null value. toJson writes
 * the same single key back. Both methods use one String adapter taken from the Moshi instance
 * given at construction.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CompletePasswordProviderMFAInputJsonAdapter(moshi: Moshi) :
    JsonAdapter<CompletePasswordProviderMFAInput>() {
    /**
     * Names are pre-encoded here, so selectName returns 0 for mfa_code and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mfa_code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "mfaCode")

    public override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("CompletePasswordProviderMFAInput")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): CompletePasswordProviderMFAInput {
        var mfaCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once, unlike an absent key, which fails only after the
                // loop ends.
                0 ->
                    mfaCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mfaCode",
                        "mfa_code", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CompletePasswordProviderMFAInput(
            mfaCode = mfaCode ?: throw Util.missingProperty("mfaCode", "mfa_code", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CompletePasswordProviderMFAInput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mfa_code")
        stringAdapter.toJson(writer, value_.mfaCode)
        writer.endObject()
    }
}
