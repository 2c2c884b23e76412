/*
 * Converts a MenstrualCycle.CervicalMucusEntry to and from a JSON object with the keys "date" and
 * "quality". Both values pass through delegate adapters taken from the Moshi instance at
 * construction, so their JSON form is decided there. Reading accepts the keys in any order and
 * skips unknown ones, but both must end up non-null; writing always emits date, then quality.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.welsarex.client.services.data.MenstrualCycle.CervicalMucusEntry
import io.welsarex.client.services.data.MenstrualCycle.CervicalMucusQuality
import java.time.LocalDate

public class MenstrualCycle_CervicalMucusEntryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MenstrualCycle.CervicalMucusEntry>() {
  /**
   * selectName returns a key's position in this list, so 0 means date and 1 means quality;
   * reordering it would swap the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "quality")

  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "date")

  private val cervicalMucusQualityAdapter: JsonAdapter<CervicalMucusQuality> =
      moshi.adapter(CervicalMucusQuality::class.java, emptySet(), "quality")

  /**
   * The capacity matches the result exactly: 21 prefix characters, 33 for the type name and the
   * closing parenthesis make 55.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("MenstrualCycle.CervicalMucusEntry").append(')')
     }

  public override fun fromJson(reader: JsonReader): CervicalMucusEntry {
    var date: LocalDate? = null
    var quality: CervicalMucusQuality? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key simply overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> date = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        1 -> quality = cervicalMucusQualityAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("quality", "quality", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit JSON null fails at its key, while an absent key is only caught here, after the
    // whole object has been consumed.
    return CervicalMucusEntry(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        quality = quality ?: throw Util.missingProperty("quality", "quality", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CervicalMucusEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    localDateAdapter.toJson(writer, value_.date)
    writer.name("quality")
    cervicalMucusQualityAdapter.toJson(writer, value_.quality)
    writer.endObject()
  }
}
