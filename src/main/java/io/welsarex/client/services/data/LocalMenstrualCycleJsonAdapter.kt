/*
 * Reads and writes LocalMenstrualCycle as a JSON object with a source_bundle string and a cycle
 * value. fromJson scans the keys in any order into locals and skips unknown ones. It fails unless
 * both keys appear with non-null values. toJson writes them back in the same order and hands the
 * cycle to the MenstrualCycle adapter that Moshi supplies.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(names = ["ArrayInDataClass", "RedundantVisibilityModifier"])
public class LocalMenstrualCycleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocalMenstrualCycle>() {
  /**
   * selectName maps "source_bundle" to 0 and "cycle" to 1, which matches the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("source_bundle", "cycle")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sourceBundle")

  private val menstrualCycleAdapter: JsonAdapter<MenstrualCycle> =
      moshi.adapter(MenstrualCycle::class.java, emptySet(), "cycle")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("LocalMenstrualCycle").append(')') }

  public override fun fromJson(reader: JsonReader): LocalMenstrualCycle {
    var sourceBundle: String? = null
    var cycle: MenstrualCycle? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // JSON null for either key throws at once, while a repeated key keeps its last value.
        0 -> sourceBundle = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sourceBundle", "source_bundle", reader)

        1 -> cycle = menstrualCycleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cycle", "cycle", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object that holds only source_bundle gets through the loop but throws here for cycle.
    return LocalMenstrualCycle(
        sourceBundle = sourceBundle ?: throw Util.missingProperty("sourceBundle", "source_bundle",
            reader),
        cycle = cycle ?: throw Util.missingProperty("cycle", "cycle", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LocalMenstrualCycle?) {
    // Null input throws instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source_bundle")
    stringAdapter.toJson(writer, value_.sourceBundle)
    writer.name("cycle")
    menstrualCycleAdapter.toJson(writer, value_.cycle)
    writer.endObject()
  }
}
