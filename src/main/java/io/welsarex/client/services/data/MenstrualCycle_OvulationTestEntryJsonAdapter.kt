/*
 * Converts a MenstrualCycle.OvulationTestEntry to and from a JSON object whose snake_case key
 * "test_result" maps to the camelCase property testResult, alongside a required "date". Both
 * values are read through adapters obtained from Moshi when the adapter is constructed. fromJson
 * collects the keys in any order, skips unknown ones, and requires both keys before constructing
 * the entry. toJson writes the same two keys back with the snake_case name.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.welsarex.client.services.data.MenstrualCycle.OvulationTestEntry
import io.welsarex.client.services.data.MenstrualCycle.OvulationTestResult
import java.time.LocalDate

public class MenstrualCycle_OvulationTestEntryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OvulationTestEntry>() {
  /**
   * The capacity is 21 + 33 + 1 = 55, the exact length of the returned text.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("MenstrualCycle.OvulationTestEntry").append(')') }

  /**
   * These are the wire names, not the Kotlin ones: index 1 is "test_result", which feeds
   * testResult.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "test_result")

  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "date")

  private val ovulationTestResultAdapter: JsonAdapter<OvulationTestResult> =
      moshi.adapter(OvulationTestResult::class.java, emptySet(), "testResult")

  public override fun fromJson(reader: JsonReader): OvulationTestEntry {
    var testResult: OvulationTestResult? = null
    var date: LocalDate? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> date = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        // Error messages pass both the property name and the JSON key, so a failure reads as
        // testResult while pointing at test_result in the input.
        1 -> testResult = ovulationTestResultAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("testResult", "test_result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both properties are required. A null or absent value for either throws, with date checked
    // first.
    return OvulationTestEntry(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        testResult = testResult ?: throw Util.missingProperty("testResult", "test_result", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OvulationTestEntry?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("date")
    localDateAdapter.toJson(writer, value_.date)
    // The key written must match the one in options, or a round trip would lose the test result.
    writer.name("test_result")
    ovulationTestResultAdapter.toJson(writer, value_.testResult)
    writer.endObject()
  }
}
