/*
 * Converts basal body temperature entries between JSON objects and
 * MenstrualCycle.BasalBodyTemperatureEntry through Moshi. Reading matches keys against a fixed
 * name table, hands each value to a LocalDate or primitive double adapter from the supplied Moshi,
 * and builds the entry only once the object is closed. Writing emits the same two keys in the same
 * order.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDate

class MenstrualCycle_BasalBodyTemperatureEntryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MenstrualCycle.BasalBodyTemperatureEntry>() {
  /**
   * Positions matter: selectName returns 0 for "date" and 1 for "value", matching the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "value")

  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "date")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "value")

  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("MenstrualCycle.BasalBodyTemperatureEntry").append(')') }

  public override fun fromJson(reader: JsonReader): MenstrualCycle.BasalBodyTemperatureEntry {
    var date: LocalDate? = null
    var value_: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, and a repeated key simply overwrites the earlier
        // value.
        0 -> date = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        1 -> value_ = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so missingProperty is thrown here.
    return MenstrualCycle.BasalBodyTemperatureEntry(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MenstrualCycle.BasalBodyTemperatureEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    localDateAdapter.toJson(writer, value_.date)
    writer.name("value")
    doubleAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
