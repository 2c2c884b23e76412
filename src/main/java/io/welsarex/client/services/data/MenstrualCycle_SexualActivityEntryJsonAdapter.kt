/*
 * Converts a MenstrualCycle.SexualActivityEntry to and from a JSON object with a required "date"
 * and an optional "protection_used" flag. Adapters for LocalDate and a boxed Boolean are resolved
 * from Moshi once, at construction. fromJson requires the date but accepts a missing or null flag.
 * toJson always emits the protection_used name, even when its value is null.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.welsarex.client.services.data.MenstrualCycle.SexualActivityEntry
import java.time.LocalDate

public class MenstrualCycle_SexualActivityEntryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SexualActivityEntry>() {
  /**
   * 21 characters for the prefix, 34 for "MenstrualCycle.SexualActivityEntry" and 1 for ')' make
   * 56.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("MenstrualCycle.SexualActivityEntry").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("date", "protection_used")

  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "date")

  /**
   * javaObjectType asks Moshi for the boxed java.lang.Boolean type rather than the primitive, so
   * the adapter can carry null for protectionUsed.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "protectionUsed")

  public override fun fromJson(reader: JsonReader): SexualActivityEntry {
    var date_: LocalDate? = null
    var protectionUsed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> date_ = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        // Unlike date, there is no null check here, so an explicit JSON null and an absent key
        // both leave protectionUsed null.
        1 -> protectionUsed = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only date can make construction fail. protectionUsed is passed through even when null.
    return SexualActivityEntry(
        date = date_ ?: throw Util.missingProperty("date", "date", reader),
        protectionUsed = protectionUsed
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SexualActivityEntry?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("date")
    localDateAdapter.toJson(writer, value_.date)
    writer.name("protection_used")
    // A null flag reaches the writer as a JSON null, so whether the key appears in the output
    // depends on the writer's serializeNulls setting.
    nullableBooleanAdapter.toJson(writer, value_.protectionUsed)
    writer.endObject()
  }
}
