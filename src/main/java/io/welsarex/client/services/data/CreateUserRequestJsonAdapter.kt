/*
 * Converts CreateUserRequest to and from JSON with a required client_user_id string and an
 * optional, nullable fallback_time_zone. fromJson records in a bit mask whether fallback_time_zone
 * appeared. When it did, the primary constructor is called directly. When it did not, a cached
 * reflective constructor receives the mask so the class's own default for that parameter applies.
 * toJson always writes both keys.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CreateUserRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateUserRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("client_user_id",
        "fallback_time_zone")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "clientUserId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "fallbackTimeZone")

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CreateUserRequest").append(')')
    }

    public override fun fromJson(reader: JsonReader): CreateUserRequest {
        var clientUserId: String? = null
        var fallbackTimeZone: String? = null
        // All bits start set. Bit 1 stands for fallbackTimeZone and is cleared once its key is
        // read, even when its value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> clientUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientUserId",
                    "client_user_id", reader)
                1 -> {
                    fallbackTimeZone = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffd is -1 with bit 1 cleared: -1 and 0xfffffffd gives 0xfffffffd,
                    // which is -3.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality means the key was present, so an explicit null is passed as given. A missing
        // key leaves mask0 at -1 and takes the reflective path.
        return if (mask0 == 0xfffffffd.toInt()) {
            @Suppress("UNCHECKED_CAST")
            CreateUserRequest(
                clientUserId = clientUserId ?: throw Util.missingProperty("clientUserId",
                        "client_user_id", reader),
                fallbackTimeZone = fallbackTimeZone
            )
        } else {
            // Looks up the constructor Kotlin provides for default arguments, whose int mask and
            // marker parameters follow the two strings. The result is cached in constructorRef;
            // concurrent first calls may each look it up and store an equivalent Constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CreateUserRequest> = this.constructorRef
                    ?: CreateUserRequest::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                clientUserId ?: throw Util.missingProperty("clientUserId", "client_user_id", reader),
                fallbackTimeZone,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * The cached constructor, or null if it has not yet been retrieved.
     *
     * Retrieved via reflection from class `io.welsarex.client.services.data.CreateUserRequest`.
     */
    @Volatile
    private var constructorRef: Constructor<CreateUserRequest>? = null

    public override fun toJson(writer: JsonWriter, value_: CreateUserRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client_user_id")
        stringAdapter.toJson(writer, value_.clientUserId)
        writer.name("fallback_time_zone")
        nullableStringAdapter.toJson(writer, value_.fallbackTimeZone)
        writer.endObject()
    }
}
