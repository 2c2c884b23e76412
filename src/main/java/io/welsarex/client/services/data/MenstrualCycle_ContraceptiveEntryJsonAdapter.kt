/*
 * Converts a MenstrualCycle.ContraceptiveEntry to and from a JSON object with the keys "date" and
 * "type". Moshi supplies the delegate adapters for LocalDate and ContraceptiveType when the
 * adapter is built. fromJson collects the fields into nullable locals while it walks the object,
 * then builds the entry only once both are present. toJson writes the two keys in a fixed order.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.welsarex.client.services.data.MenstrualCycle.ContraceptiveType
import java.time.LocalDate

public class MenstrualCycle_ContraceptiveEntryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MenstrualCycle.ContraceptiveEntry>() {
  private val options: JsonReader.Options = JsonReader.Options.of("date", "type")

  /**
   * The last argument is the property name, which Moshi uses when it reports errors from this
   * delegate.
   */
  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "date")

  private val contraceptiveTypeAdapter: JsonAdapter<ContraceptiveType> =
      moshi.adapter(ContraceptiveType::class.java, emptySet(), "type")

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("MenstrualCycle.ContraceptiveEntry").append(')')
     }

  public override fun fromJson(reader: JsonReader): MenstrualCycle.ContraceptiveEntry {
    var date: LocalDate? = null
    var type: ContraceptiveType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> date = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        // A JSON null here throws at once instead of leaving type unset, so the later missing-key
        // check never sees it.
        1 -> type = contraceptiveTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes an entire nested array or object, so unknown structured fields
          // leave the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run only after endObject, so a missing field is reported after the whole object
    // has been read.
    return MenstrualCycle.ContraceptiveEntry(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MenstrualCycle.ContraceptiveEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    localDateAdapter.toJson(writer, value_.date)
    writer.name("type")
    contraceptiveTypeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
