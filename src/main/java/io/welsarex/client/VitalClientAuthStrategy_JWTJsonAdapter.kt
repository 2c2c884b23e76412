/*
 * Reads and writes VitalClientAuthStrategy.JWT as a JSON object holding only environment and
 * region, through Moshi adapters obtained once at construction. fromJson collects both values in
 * any order and skips unknown keys. Both values must be present and non-null. toJson writes them
 * back in a fixed order.
 */
package io.welsarex.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VitalClientAuthStrategy_JWTJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VitalClientAuthStrategy.JWT>() {
  /**
   * selectName yields 0 for environment and 1 for region, and the when in fromJson relies on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("environment", "region")

  private val environmentAdapter: JsonAdapter<Environment> =
      moshi.adapter(Environment::class.java, emptySet(), "environment")

  private val regionAdapter: JsonAdapter<Region> = moshi.adapter(Region::class.java, emptySet(),
      "region")

  public override fun toString(): String {
    return buildString(49) {
      append("GeneratedJsonAdapter(").append("VitalClientAuthStrategy.JWT").append(')')
    }
  }

  public override fun fromJson(reader: JsonReader): VitalClientAuthStrategy.JWT {
    var environment: Environment? = null
    var region: Region? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> environment = environmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("environment", "environment", reader)
        1 -> region = regionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("region", "region", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For an object holding only environment, region is still null here, so construction throws a
    // missing-property error for region.
    return VitalClientAuthStrategy.JWT(
        environment = environment ?: throw Util.missingProperty("environment", "environment",
            reader),
        region = region ?: throw Util.missingProperty("region", "region", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VitalClientAuthStrategy.JWT?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written as environment then region, whatever order they were read in.
    writer.beginObject()
    writer.name("environment")
    environmentAdapter.toJson(writer, value_.environment)
    writer.name("region")
    regionAdapter.toJson(writer, value_.region)
    writer.endObject()
  }
}
