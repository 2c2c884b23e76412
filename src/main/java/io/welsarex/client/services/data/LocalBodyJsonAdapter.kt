/*
 * Converts LocalBody to and from a JSON object whose five keys each hold a list of
 * LocalQuantitySample. fromJson reads the keys in any order into local variables and builds the
 * object only once every key has been seen with a non-null value. toJson always writes the five
 * keys in a fixed order.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(names = ["ArrayInDataClass", "RedundantVisibilityModifier"])
public class LocalBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocalBody>() {
  /**
   * Order matters here: selectName returns a key's position in this list, so "body_mass_index"
   * yields 2, and the when branches below depend on these indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("body_mass", "body_fat_percentage",
      "body_mass_index", "lean_body_mass", "waist_circumference")

  /**
   * All five properties share one list type, so a single adapter is looked up once and reused for
   * each of them.
   */
  private val listOfLocalQuantitySampleAdapter: JsonAdapter<List<LocalQuantitySample>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LocalQuantitySample::class.java),
      emptySet(), "bodyMass")

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("LocalBody").append(')') }

  public override fun fromJson(reader: JsonReader): LocalBody {
    var bodyMass: List<LocalQuantitySample>? = null
    var bodyFatPercentage: List<LocalQuantitySample>? = null
    var bodyMassIndex: List<LocalQuantitySample>? = null
    var leanBodyMass: List<LocalQuantitySample>? = null
    var waistCircumference: List<LocalQuantitySample>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with JSON null throws here rather than at the final check, and a repeated
        // key overwrites the list read earlier.
        0 -> bodyMass = listOfLocalQuantitySampleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("bodyMass", "body_mass", reader)

        1 -> bodyFatPercentage = listOfLocalQuantitySampleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("bodyFatPercentage", "body_fat_percentage", reader)

        2 -> bodyMassIndex = listOfLocalQuantitySampleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("bodyMassIndex", "body_mass_index", reader)

        3 -> leanBodyMass = listOfLocalQuantitySampleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("leanBodyMass", "lean_body_mass", reader)

        4 -> waistCircumference = listOfLocalQuantitySampleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("waistCircumference", "waist_circumference", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed, since skipping only the name would leave its value to be read
          // as the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key absent from the object throws, checked in property order, so an empty object {}
    // fails on bodyMass first.
    return LocalBody(
        bodyMass = bodyMass ?: throw Util.missingProperty("bodyMass", "body_mass", reader),
        bodyFatPercentage = bodyFatPercentage ?: throw
            Util.missingProperty("bodyFatPercentage", "body_fat_percentage", reader),
        bodyMassIndex = bodyMassIndex ?: throw Util.missingProperty("bodyMassIndex",
            "body_mass_index", reader),
        leanBodyMass = leanBodyMass ?: throw Util.missingProperty("leanBodyMass", "lean_body_mass",
            reader),
        waistCircumference = waistCircumference ?: throw
            Util.missingProperty("waistCircumference", "waist_circumference", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LocalBody?) {
    // Rejects null instead of writing JSON null, so a nullable value has to go through the
    // nullSafe wrapper that the message names.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body_mass")
    listOfLocalQuantitySampleAdapter.toJson(writer, value_.bodyMass)
    writer.name("body_fat_percentage")
    listOfLocalQuantitySampleAdapter.toJson(writer, value_.bodyFatPercentage)
    writer.name("body_mass_index")
    listOfLocalQuantitySampleAdapter.toJson(writer, value_.bodyMassIndex)
    writer.name("lean_body_mass")
    listOfLocalQuantitySampleAdapter.toJson(writer, value_.leanBodyMass)
    writer.name("waist_circumference")
    listOfLocalQuantitySampleAdapter.toJson(writer, value_.waistCircumference)
    writer.endObject()
  }
}
