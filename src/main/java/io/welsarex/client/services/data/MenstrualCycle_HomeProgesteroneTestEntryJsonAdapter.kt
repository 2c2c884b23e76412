/*
 * Converts a MenstrualCycle.HomeProgesteroneTestEntry to and from a JSON object with "date" and
 * "test_result". The structure is the same as the pregnancy-test adapter, including the
 * HomeTestResult delegate, and differs only in the entry type it builds. fromJson gathers both
 * fields, skips unrecognised keys, and throws if either field ends up absent or null. toJson
 * writes both keys in a fixed order.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.welsarex.client.services.data.MenstrualCycle.HomeTestResult
import java.time.LocalDate

public class MenstrualCycle_HomeProgesteroneTestEntryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MenstrualCycle.HomeProgesteroneTestEntry>() {
  /**
   * selectName maps "date" to 0 and "test_result" to 1, and any other key to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "test_result")

  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "date")

  private val homeTestResultAdapter: JsonAdapter<HomeTestResult> =
      moshi.adapter(HomeTestResult::class.java, emptySet(), "testResult")

  /**
   * The capacity is exact: 21 prefix characters, 40 for "MenstrualCycle.HomeProgesteroneTestEntry"
   * and the closing parenthesis make 62.
   */
  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("MenstrualCycle.HomeProgesteroneTestEntry").append(')')
     }

  public override fun fromJson(reader: JsonReader): MenstrualCycle.HomeProgesteroneTestEntry {
    var date: LocalDate? = null
    var testResult: HomeTestResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> date = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        1 -> testResult = homeTestResultAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("testResult", "test_result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object must be closed before construction, so an absent field is only reported after
    // every key has been read.
    reader.endObject()
    return MenstrualCycle.HomeProgesteroneTestEntry(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        testResult = testResult ?: throw Util.missingProperty("testResult", "test_result", reader)
    )
  }

  /**
   * A null value throws instead of producing JSON null, so optional entries need the adapter
   * wrapped in nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: MenstrualCycle.HomeProgesteroneTestEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    localDateAdapter.toJson(writer, value_.date)
    writer.name("test_result")
    homeTestResultAdapter.toJson(writer, value_.testResult)
    writer.endObject()
  }
}
