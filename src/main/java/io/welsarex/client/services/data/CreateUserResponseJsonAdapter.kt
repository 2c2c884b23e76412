/*
 * Reads and writes CreateUserResponse as a JSON object with the required strings user_id and
 * client_user_id and a nullable user_key. fromJson stores each recognised member as it comes,
 * rejects JSON null for the two required ones, and accepts null or absence for user_key. It checks
 * the required pair after the object ends. toJson writes all three keys in a fixed order.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateUserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateUserResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "user_key",
        "client_user_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userId")

    /**
     * This is the same String lookup as stringAdapter; the nullable type lets fromJson keep a JSON
     * null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "userKey")

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CreateUserResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): CreateUserResponse {
        var userId: String? = null
        var userKey: String? = null
        var clientUserId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                    "user_id", reader)
                // No check follows, so both {"user_key":null} and a missing key end as userKey =
                // null.
                1 -> userKey = nullableStringAdapter.fromJson(reader)
                2 -> clientUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientUserId",
                    "client_user_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateUserResponse(
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            userKey = userKey,
            clientUserId = clientUserId ?: throw Util.missingProperty("clientUserId",
                    "client_user_id", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CreateUserResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("user_key")
        // With a null userKey, Moshi's JsonWriter drops both this name and the value unless
        // serializeNulls is enabled on the writer.
        nullableStringAdapter.toJson(writer, value_.userKey)
        writer.name("client_user_id")
        stringAdapter.toJson(writer, value_.clientUserId)
        writer.endObject()
    }
}
