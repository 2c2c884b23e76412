/*
 * Converts the JSON envelope {"body": [...]}, mapping its single required "body" array to a list
 * of body records. Moshi builds the list adapter from BodyData's registered adapter, and unknown
 * top-level keys are skipped.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BodyDataResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BodyDataResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("body")

  /**
   * The parameterized type List<BodyData> lets Moshi find the element adapter for each array
   * entry.
   */
  private val listOfBodyDataAdapter: JsonAdapter<List<BodyData>> =
      moshi.adapter<List<BodyData>>(Types.newParameterizedType(List::class.java,
      BodyData::class.java), emptySet(), "body")

  override fun toString(): String {
    return buildString(38) {
        append("GeneratedJsonAdapter(BodyDataResponse)")
      }
  }

  public override fun fromJson(reader: JsonReader): BodyDataResponse {
    var body: List<BodyData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> body = listOfBodyDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body",
            "body", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "body" key throws missingProperty, and a JSON null "body" has already thrown
    // unexpectedNull, so an empty array is the only way to represent no records.
    return BodyDataResponse(
      body = body ?: throw Util.missingProperty("body", "body", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BodyDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    listOfBodyDataAdapter.toJson(writer, value_.body)
    writer.endObject()
  }
}
