/*
 * Converts a MenstrualCycle.DetectedDeviationEntry to and from a JSON object keyed "date" and
 * "deviation". Both fields are required and non-nullable. A JSON null fails where it occurs, and a
 * missing key fails once the object is closed. Unknown keys are skipped together with their
 * values. Writing uses delegate adapters from the same Moshi instance and always emits date before
 * deviation.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.welsarex.client.services.data.MenstrualCycle.MenstrualDeviation
import java.time.LocalDate

public class MenstrualCycle_DetectedDeviationEntryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MenstrualCycle.DetectedDeviationEntry>() {
  /**
   * The index order here is tied to the when branches: 0 fills date and 1 fills deviation.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "deviation")

  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "date")

  private val menstrualDeviationAdapter: JsonAdapter<MenstrualDeviation> =
      moshi.adapter(MenstrualDeviation::class.java, emptySet(), "deviation")

  /**
   * 21 prefix characters plus 37 for "MenstrualCycle.DetectedDeviationEntry" plus ')' gives
   * exactly 59.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("MenstrualCycle.DetectedDeviationEntry").append(')')
     }

  public override fun fromJson(reader: JsonReader): MenstrualCycle.DetectedDeviationEntry {
    var date: LocalDate? = null
    var deviation: MenstrualDeviation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If the same key appears twice, the later value replaces the earlier one without any error.
      when (reader.selectName(options)) {
        0 -> date = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        1 -> deviation = menstrualDeviationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deviation", "deviation", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MenstrualCycle.DetectedDeviationEntry(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        deviation = deviation ?: throw Util.missingProperty("deviation", "deviation", reader)
    )
  }

  /**
   * Null is rejected because this adapter always writes an object; callers that need JSON null
   * must wrap it with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: MenstrualCycle.DetectedDeviationEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    localDateAdapter.toJson(writer, value_.date)
    writer.name("deviation")
    menstrualDeviationAdapter.toJson(writer, value_.deviation)
    writer.endObject()
  }
}
