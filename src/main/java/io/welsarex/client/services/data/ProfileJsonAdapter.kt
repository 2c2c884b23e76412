/*
 * Reads and writes Profile JSON through Moshi, walking the object key by key and delegating each
 * value to an adapter for its type. user_id, id and source are required and are rejected when null
 * or absent, while user_key and height may be null or missing. toJson emits all five keys in the
 * options order.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileJsonAdapter(moshi: Moshi) : JsonAdapter<Profile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "user_key", "id",
      "height", "source")

  /**
   * Shared by user_id and id, both required strings; the optional user_key has its own nullable
   * adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userKey")

  /**
   * javaObjectType asks for the boxed Double, so a JSON null for height decodes to null instead of
   * failing as a primitive would.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "height")

  private val sourceAdapter: JsonAdapter<Source> = moshi.adapter(Source::class.java, emptySet(),
      "source")

  /**
   * 29 is 21 prefix characters plus 7 for Profile plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Profile").append(')')
  }

  override fun fromJson(reader: JsonReader): Profile {
    var userId: String? = null
    var userKey: String? = null
    var id: String? = null
    var height: Double? = null
    // Each local stays null until its key is read; a repeated key overwrites the earlier value, so
    // the last one wins.
    var source: Source? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "user_id", reader)
        1 -> userKey = nullableStringAdapter.fromJson(reader)
        2 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        3 -> height = nullableDoubleAdapter.fromJson(reader)
        4 -> source = sourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
            "source", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with user_id and id but no source gets through the loop and then throws
    // missingProperty for source here.
    return Profile(
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        userKey = userKey,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        height = height,
        source = source ?: throw Util.missingProperty("source", "source", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Profile?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value.userId)
    writer.name("user_key")
    nullableStringAdapter.toJson(writer, value.userKey)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("height")
    nullableDoubleAdapter.toJson(writer, value.height)
    writer.name("source")
    sourceAdapter.toJson(writer, value.source)
    writer.endObject()
  }
}
