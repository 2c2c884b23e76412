/*
 * Reads and writes LocalBloodPressureSample as a JSON object with the keys "systolic", "diastolic"
 * and an optional "pulse", each holding a LocalQuantitySample. Moshi supplies two adapters for
 * that class: a non-null one for the two required readings and a nullable one for pulse. fromJson
 * gathers the keys in any order and checks the required ones only after the object closes. toJson
 * always writes all three names in a fixed order.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LocalBloodPressureSampleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocalBloodPressureSample>() {
  private val options: JsonReader.Options = JsonReader.Options.of("systolic", "diastolic", "pulse")

  private val localQuantitySampleAdapter: JsonAdapter<LocalQuantitySample> =
      moshi.adapter(LocalQuantitySample::class.java, emptySet(), "systolic")

  /**
   * It is typed as nullable, so pulse accepts a JSON null without the unexpectedNull check that
   * systolic and diastolic go through.
   */
  private val nullableLocalQuantitySampleAdapter: JsonAdapter<LocalQuantitySample?> =
      moshi.adapter(LocalQuantitySample::class.java, emptySet(), "pulse")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("LocalBloodPressureSample").append(')') }

  public override fun fromJson(reader: JsonReader): LocalBloodPressureSample {
    var systolic: LocalQuantitySample? = null
    var diastolic: LocalQuantitySample? = null
    var pulse: LocalQuantitySample? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for systolic throws. A repeated key keeps the last value read, and the
        // same holds for diastolic below.
        0 -> systolic = localQuantitySampleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("systolic", "systolic", reader)
        1 -> diastolic = localQuantitySampleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("diastolic", "diastolic", reader)
        // A JSON null and an absent key both leave pulse null, so this field never causes an
        // error.
        2 -> pulse = nullableLocalQuantitySampleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped as a name-and-value pair, which keeps the reader aligned.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"systolic":{...},"pulse":{...}} is fully read and then fails here with
    // missingProperty for diastolic.
    return LocalBloodPressureSample(
        systolic = systolic ?: throw Util.missingProperty("systolic", "systolic", reader),
        diastolic = diastolic ?: throw Util.missingProperty("diastolic", "diastolic", reader),
        pulse = pulse
        )
  }

  public override fun toJson(writer: JsonWriter, value_: LocalBloodPressureSample?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("systolic")
    localQuantitySampleAdapter.toJson(writer, value_.systolic)
    writer.name("diastolic")
    localQuantitySampleAdapter.toJson(writer, value_.diastolic)
    writer.name("pulse")
    // pulse goes through the nullable adapter, so a null pulse does not fail the way a null
    // systolic or diastolic would.
    nullableLocalQuantitySampleAdapter.toJson(writer, value_.pulse)
    writer.endObject()
  }
}
