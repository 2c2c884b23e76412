/*
 * Converts a MenstrualCycle.IntermenstrualBleedingEntry to and from a JSON object with a single
 * required "date" key. The LocalDate adapter is resolved from the Moshi instance once, at
 * construction. fromJson and toJson both delegate to it, so the date's text form is whatever that
 * adapter produces and accepts.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.welsarex.client.services.data.MenstrualCycle.IntermenstrualBleedingEntry
import java.time.LocalDate

public class MenstrualCycle_IntermenstrualBleedingEntryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IntermenstrualBleedingEntry>() {
  /**
   * The capacity is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 42
   * for the type name and 1 for ')' make 64.
   */
  public override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("MenstrualCycle.IntermenstrualBleedingEntry").append(')') }

  /**
   * Pre-encoding the key lets selectName match it without building a String; "date" gets index 0,
   * which is the branch taken in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date")

  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "date")

  public override fun fromJson(reader: JsonReader): IntermenstrualBleedingEntry {
    var date_: LocalDate? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for date fails immediately. A repeated date key overwrites the earlier
        // value, so the last one wins.
        0 -> date_ = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching here without having seen a date key throws a missing-property error instead of
    // building an entry.
    return IntermenstrualBleedingEntry(
        date = date_ ?: throw Util.missingProperty("date", "date", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: IntermenstrualBleedingEntry?): Unit {
    // Null input is rejected rather than written as JSON null; callers needing nulls must use the
    // nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("date")
    localDateAdapter.toJson(writer, value_.date)
    writer.endObject()
  }
}
