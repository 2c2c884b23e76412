/*
 * Converts a MenstrualCycle.MenstrualFlowEntry to and from a JSON object with required "date" and
 * "flow" keys. Each value goes through an adapter taken from the Moshi instance at construction.
 * fromJson fills nullable locals while scanning keys in any order and checks that both are present
 * only after the object closes. toJson always writes date first and then flow.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.welsarex.client.services.data.MenstrualCycle.MenstrualFlow
import io.welsarex.client.services.data.MenstrualCycle.MenstrualFlowEntry
import java.time.LocalDate

public class MenstrualCycle_MenstrualFlowEntryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MenstrualFlowEntry>() {
  /**
   * 21 characters for the prefix, 33 for "MenstrualCycle.MenstrualFlowEntry" and 1 for ')' give
   * exactly 55.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("MenstrualCycle.MenstrualFlowEntry").append(')') }

  /**
   * The position of each name here is the number matched in fromJson's when branches (date is 0,
   * flow is 1), so reordering this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "flow")

  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "date")

  private val menstrualFlowAdapter: JsonAdapter<MenstrualFlow> =
      moshi.adapter(MenstrualFlow::class.java, emptySet(), "flow")

  public override fun fromJson(reader: JsonReader): MenstrualFlowEntry {
    var date_: LocalDate? = null
    var flow_: MenstrualFlow? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> date_ = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        // An explicit JSON null for flow is rejected just like a missing key, even though the
        // local starts as null.
        1 -> flow_ = menstrualFlowAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flow",
            "flow", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array as well as a scalar, so unknown keys
          // of any shape are tolerated and ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // date is checked before flow, so an object lacking both keys reports the missing date.
    return MenstrualFlowEntry(
        date = date_ ?: throw Util.missingProperty("date", "date", reader),
        flow = flow_ ?: throw Util.missingProperty("flow", "flow", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MenstrualFlowEntry?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // The output order is fixed to date then flow, whatever order the input used.
    writer.name("date")
    localDateAdapter.toJson(writer, value_.date)
    writer.name("flow")
    menstrualFlowAdapter.toJson(writer, value_.flow)
    writer.endObject()
  }
}
