/*
 * Converts a MenstrualCycle.HomePregnancyTestEntry to and from a JSON object. The JSON key
 * "test_result" corresponds to the Kotlin property testResult. Fields are read in any order into
 * nullable locals, and unknown keys are skipped. Both fields must be present and non-null before
 * the entry is built. Writing always emits "date", then "test_result".
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.welsarex.client.services.data.MenstrualCycle.HomeTestResult
import java.time.LocalDate

public class MenstrualCycle_HomePregnancyTestEntryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MenstrualCycle.HomePregnancyTestEntry>() {
  /**
   * Keys are matched against the JSON spelling, so the underscore form must stay here even though
   * the property is camel-cased.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "test_result")

  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "date")

  /**
   * The third argument is the Kotlin property name, not the JSON key, because Moshi uses it in
   * error messages.
   */
  private val homeTestResultAdapter: JsonAdapter<HomeTestResult> =
      moshi.adapter(HomeTestResult::class.java, emptySet(), "testResult")

  /**
   * The 59-character capacity is 21 for the prefix, 37 for the type name and 1 for ')'.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("MenstrualCycle.HomePregnancyTestEntry").append(')')
     }

  public override fun fromJson(reader: JsonReader): MenstrualCycle.HomePregnancyTestEntry {
    var date: LocalDate? = null
    var testResult: HomeTestResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> date = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        // Error helpers receive both names, e.g. testResult and test_result, so a failure message
        // shows the property and the JSON key.
        1 -> testResult = homeTestResultAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("testResult", "test_result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MenstrualCycle.HomePregnancyTestEntry(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        testResult = testResult ?: throw Util.missingProperty("testResult", "test_result", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MenstrualCycle.HomePregnancyTestEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    localDateAdapter.toJson(writer, value_.date)
    // The written key must match options so that reading its own output back succeeds.
    writer.name("test_result")
    homeTestResultAdapter.toJson(writer, value_.testResult)
    writer.endObject()
  }
}
