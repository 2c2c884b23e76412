/*
 * Converts VitalClientAuthStrategy.APIKey to and from a JSON object with the keys apiKey,
 * environment and region. Each value is handled by an adapter taken from the Moshi instance at
 * construction. fromJson fills nullable locals as names arrive in any order and builds the object
 * only after the object is closed. All three fields are required and non-null in both directions.
 */
package io.welsarex.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VitalClientAuthStrategy_APIKeyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VitalClientAuthStrategy.APIKey>() {
  /**
   * selectName returns 0, 1 or 2 for apiKey, environment or region, so this order must match the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("apiKey", "environment", "region")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "apiKey")

  private val environmentAdapter: JsonAdapter<Environment> =
      moshi.adapter(Environment::class.java, emptySet(), "environment")

  private val regionAdapter: JsonAdapter<Region> = moshi.adapter(Region::class.java, emptySet(),
      "region")

  public override fun toString(): String {
    return buildString(52) {
      append("GeneratedJsonAdapter(").append("VitalClientAuthStrategy.APIKey").append(')')
    }
  }

  public override fun fromJson(reader: JsonReader): VitalClientAuthStrategy.APIKey {
    var apiKey: String? = null
    var environment: Environment? = null
    var region: Region? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Names may come in any order. A repeated key overwrites the earlier value, and an explicit
      // JSON null throws at once instead of leaving the field unset.
      when (reader.selectName(options)) {
        0 -> apiKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiKey",
            "apiKey", reader)
        1 -> environment = environmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("environment", "environment", reader)
        2 -> region = regionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("region", "region", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field never seen in the object throws a missing-property error naming that field, after
    // the whole object has been read.
    return VitalClientAuthStrategy.APIKey(
        apiKey = apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader),
        environment = environment ?: throw Util.missingProperty("environment", "environment",
            reader),
        region = region ?: throw Util.missingProperty("region", "region", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VitalClientAuthStrategy.APIKey?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apiKey")
    stringAdapter.toJson(writer, value_.apiKey)
    writer.name("environment")
    environmentAdapter.toJson(writer, value_.environment)
    writer.name("region")
    regionAdapter.toJson(writer, value_.region)
    writer.endObject()
  }
}
