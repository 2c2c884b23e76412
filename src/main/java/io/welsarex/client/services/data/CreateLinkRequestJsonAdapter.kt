/*
 * Reads and writes a CreateLinkRequest as a flat JSON object with three required strings: user_id,
 * provider and redirect_url. fromJson fills three local slots as the names arrive in any order,
 * skips unknown names, and constructs the request once the object closes. toJson always emits all
 * three keys in a fixed order.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateLinkRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateLinkRequest>() {
    /**
     * The order of this list must match the when branches in fromJson: 0 is user_id, 1 is provider
     * and 2 is redirect_url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "provider",
        "redirect_url")

    /**
     * One String adapter serves all three fields in both directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userId")

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CreateLinkRequest").append(')')
    }

    public override fun fromJson(reader: JsonReader): CreateLinkRequest {
        var userId: String? = null
        var provider: String? = null
        var redirectUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                    "user_id", reader)
                1 -> provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
                    "provider", reader)
                // If a key repeats, each later value overwrites the earlier one, so
                // {"provider":"a","provider":"b"} yields b.
                2 -> redirectUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redirectUrl",
                    "redirect_url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws here; for example, an object with only user_id and
        // provider reports redirect_url as missing.
        return CreateLinkRequest(
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
            redirectUrl = redirectUrl ?: throw Util.missingProperty("redirectUrl", "redirect_url",
                    reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CreateLinkRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("provider")
        stringAdapter.toJson(writer, value_.provider)
        writer.name("redirect_url")
        stringAdapter.toJson(writer, value_.redirectUrl)
        writer.endObject()
    }
}
