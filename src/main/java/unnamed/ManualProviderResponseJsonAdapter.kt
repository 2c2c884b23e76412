/*
 * Converts ManualProviderResponse to and from a JSON object with one boolean success key. fromJson
 * keeps the last success value seen and skips unknown names. It fails if success is null or
 * absent. toJson refuses a null value.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ManualProviderResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ManualProviderResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "success")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ManualProviderResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ManualProviderResponse {
    // Boxed so that a missing key stays null and is reported after the object closes.
    var success1: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here is rejected at once rather than treated as absent.
        0 -> success1 = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("success", "success", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {} reaches this point with success1 null and throws a missing-property error.
    return ManualProviderResponse(
        success = success1 ?: throw Util.missingProperty("success", "success", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ManualProviderResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.endObject()
  }
}
