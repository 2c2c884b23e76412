/*
 * Converts `LocalSleep.Stages` to and from a JSON object holding six lists of
 * `LocalQuantitySample`, one per sleep stage. It uses the camelCase key names unchanged. Every
 * list is required and non-null, so `fromJson` always ends in a direct constructor call with no
 * defaults mask. `toJson` writes the six keys in the same order as `options`.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LocalSleep_StagesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocalSleep.Stages>() {
  /**
   * The index of each name here is what `selectName` returns, and the `when` branches below depend
   * on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("awakeSleepSamples", "deepSleepSamples",
      "lightSleepSamples", "remSleepSamples", "outOfBedSleepSamples", "unknownSleepSamples")

  /**
   * One list adapter serves all six stages because they share the same element type.
   */
  private val listOfLocalQuantitySampleAdapter: JsonAdapter<List<LocalQuantitySample>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LocalQuantitySample::class.java),
      emptySet(), "awakeSleepSamples")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LocalSleep.Stages").append(')') }

  /**
   * Reads keys in any order and skips unknown ones. The object is built only after `endObject`,
   * once the reader has consumed the closing brace.
   */
  override fun fromJson(reader: JsonReader): LocalSleep.Stages {
    var awakeSleepSamples: List<LocalQuantitySample>? = null
    var deepSleepSamples: List<LocalQuantitySample>? = null
    var lightSleepSamples: List<LocalQuantitySample>? = null
    var remSleepSamples: List<LocalQuantitySample>? = null
    var outOfBedSleepSamples: List<LocalQuantitySample>? = null
    var unknownSleepSamples: List<LocalQuantitySample>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each branch rejects an explicit JSON null at once, naming both the property and the JSON
      // key. A repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> awakeSleepSamples = listOfLocalQuantitySampleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("awakeSleepSamples", "awakeSleepSamples", reader)
        1 -> deepSleepSamples = listOfLocalQuantitySampleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deepSleepSamples", "deepSleepSamples", reader)
        2 -> lightSleepSamples = listOfLocalQuantitySampleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lightSleepSamples", "lightSleepSamples", reader)
        3 -> remSleepSamples = listOfLocalQuantitySampleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("remSleepSamples", "remSleepSamples", reader)
        4 -> outOfBedSleepSamples = listOfLocalQuantitySampleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("outOfBedSleepSamples", "outOfBedSleepSamples", reader)
        5 -> unknownSleepSamples = listOfLocalQuantitySampleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("unknownSleepSamples", "unknownSleepSamples", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All six lists are mandatory. If "remSleepSamples" is absent, for example, `missingProperty`
    // throws here even though the other five lists were read. An empty array is accepted and
    // yields an empty list.
    return LocalSleep.Stages(
        awakeSleepSamples = awakeSleepSamples ?: throw Util.missingProperty("awakeSleepSamples",
            "awakeSleepSamples", reader),
        deepSleepSamples = deepSleepSamples ?: throw Util.missingProperty("deepSleepSamples",
            "deepSleepSamples", reader),
        lightSleepSamples = lightSleepSamples ?: throw Util.missingProperty("lightSleepSamples",
            "lightSleepSamples", reader),
        remSleepSamples = remSleepSamples ?: throw Util.missingProperty("remSleepSamples",
            "remSleepSamples", reader),
        outOfBedSleepSamples = outOfBedSleepSamples ?:
            throw Util.missingProperty("outOfBedSleepSamples", "outOfBedSleepSamples", reader),
        unknownSleepSamples = unknownSleepSamples ?:
            throw Util.missingProperty("unknownSleepSamples", "unknownSleepSamples", reader)
    )
  }

  /**
   * Serialises the six lists in a fixed order. Each list's contents are written by the shared list
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: LocalSleep.Stages?) {
    if (value_ == null) {
      // A null top-level value is refused. Callers needing null support wrap this adapter with
      // `nullSafe()`.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("awakeSleepSamples")
    listOfLocalQuantitySampleAdapter.toJson(writer, value_.awakeSleepSamples)
    writer.name("deepSleepSamples")
    listOfLocalQuantitySampleAdapter.toJson(writer, value_.deepSleepSamples)
    writer.name("lightSleepSamples")
    listOfLocalQuantitySampleAdapter.toJson(writer, value_.lightSleepSamples)
    writer.name("remSleepSamples")
    listOfLocalQuantitySampleAdapter.toJson(writer, value_.remSleepSamples)
    writer.name("outOfBedSleepSamples")
    listOfLocalQuantitySampleAdapter.toJson(writer, value_.outOfBedSleepSamples)
    writer.name("unknownSleepSamples")
    listOfLocalQuantitySampleAdapter.toJson(writer, value_.unknownSleepSamples)
    writer.endObject()
  }
}
