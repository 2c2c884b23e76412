/*
 * Reads and writes LocalProfile as a JSON object of three optional values: biological_sex,
 * date_of_birth and height. Every field uses a nullable adapter. A missing key, a JSON null or an
 * empty object therefore gives null properties and never throws. The Moshi instance passed in
 * decides how Instant values are converted.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.Instant

@Suppress(names = ["ArrayInDataClass", "RedundantVisibilityModifier"])
public class LocalProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocalProfile>() {
  /**
   * The JSON key "height" maps to the heightInCm property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("biological_sex", "date_of_birth",
      "height")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "biologicalSex")

  private val nullableInstantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
      emptySet(), "dateOfBirth")

  /**
   * The boxed Integer type lets this adapter return null instead of a primitive default.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "heightInCm")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LocalProfile").append(')') }

  public override fun fromJson(reader: JsonReader): LocalProfile {
    var biologicalSex: String? = null
    var dateOfBirth: Instant? = null
    var heightInCm: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There are no null checks here, so {"height": 170} gives a LocalProfile with heightInCm
        // 170 and the other two properties null.
        0 -> biologicalSex = nullableStringAdapter.fromJson(reader)

        1 -> dateOfBirth = nullableInstantAdapter.fromJson(reader)

        2 -> heightInCm = nullableIntAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LocalProfile(
        biologicalSex = biologicalSex,
        dateOfBirth = dateOfBirth,
        heightInCm = heightInCm
    )
  }

  /**
   * All three names are always written. Whether null values appear in the output depends on the
   * writer's null-serialization setting.
   */
  public override fun toJson(writer: JsonWriter, value_: LocalProfile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("biological_sex")
    nullableStringAdapter.toJson(writer, value_.biologicalSex)
    writer.name("date_of_birth")
    nullableInstantAdapter.toJson(writer, value_.dateOfBirth)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.heightInCm)
    writer.endObject()
  }
}
