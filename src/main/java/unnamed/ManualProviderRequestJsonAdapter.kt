/*
 * Converts ManualProviderRequest to and from a JSON object with user_id and provider_id keys.
 * fromJson accepts the keys in any order and skips unknown names. It collects values into locals
 * and a bit mask, then builds the object with the plain constructor or with a reflected defaulting
 * constructor, which is looked up once and cached. toJson writes both keys in a fixed order and
 * rejects a null value.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ManualProviderRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ManualProviderRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "provider_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "providerId")

  @Volatile
  private var constructorRef: Constructor<ManualProviderRequest>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ManualProviderRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): ManualProviderRequest {
    var userId1: String? = null
    var providerId1: String? = null
    // Every bit starts set; a cleared bit means that parameter was read from the JSON, so its
    // default must not be applied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> userId1 = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userId", "user_id", reader)
        1 -> {
          providerId1 = nullableStringAdapter.fromJson(reader)
          // Mark providerId as explicitly set.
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
    // Only provider_id can default, so -3 (bit 1 cleared) means every value was read and the plain
    // constructor is enough; {"user_id":"a"} leaves -1 and takes the defaulting path instead.
    if (mask0 == 0xfffffffd.toInt()) {
      return ManualProviderRequest(
          userId = userId1 ?: throw Util.missingProperty("userId", "user_id", reader),
          providerId = providerId1
      )
    } else {
      // Racing threads may both fill the volatile cache, which only repeats the same lookup.
      val localConstructor: Constructor<ManualProviderRequest> = this.constructorRef ?:
          ManualProviderRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask tells the constructor which arguments to replace with defaults; the final
      // argument fills the marker slot and is passed as null.
      return localConstructor.newInstance(
          userId1 ?: throw Util.missingProperty("userId", "user_id", reader),
          providerId1,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ManualProviderRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("provider_id")
    nullableStringAdapter.toJson(writer, value_.providerId)
    writer.endObject()
  }
}
