/*
 * Converts ScopeRequirements to and from a JSON object whose required and optional keys each hold
 * a list of strings, through one shared list adapter. Both keys must be present and non-null,
 * though empty lists are accepted; unknown keys are skipped, and writing emits both keys in a
 * fixed order.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ScopeRequirementsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ScopeRequirements>() {
  /**
   * Indexes 0 and 1 match the cases in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("required", "optional")

  /**
   * Built from a parameterized List<String> type so the adapter reads and writes string elements.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "required")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ScopeRequirements").append(')') }

  override fun fromJson(reader: JsonReader): ScopeRequirements {
    var required: List<String>? = null
    var optional: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A null list fails here, while a missing key fails after endObject; a repeated key keeps
        // the last list.
        0 -> required = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("required", "required", reader)
        1 -> optional = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("optional", "optional", reader)
      }
    }
    reader.endObject()
    // Absent keys throw missingProperty with the property name and the JSON key.
    return ScopeRequirements(
        required = required ?: throw Util.missingProperty("required", "required", reader),
        optional = optional ?: throw Util.missingProperty("optional", "optional", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: ScopeRequirements?) {
    // Null is refused instead of written; wrap with nullSafe() for nullable output.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("required")
    listOfStringAdapter.toJson(writer, value.required)
    writer.name("optional")
    listOfStringAdapter.toJson(writer, value.optional)
    writer.endObject()
  }
}
