/*
 * Converts ScalarSample objects to and from JSON objects with snake_case keys, handing each field
 * to a Moshi adapter obtained once in the constructor. fromJson gathers fields into nullable
 * locals and records in a bit mask whether timezone_offset appeared. It then calls the primary
 * constructor, or, if that key was absent, a defaults constructor found by reflection so the
 * class's own default applies. toJson writes all five keys in a fixed order.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Instant

public class ScalarSampleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ScalarSample>() {
  /**
   * Each name's index is the number of its case in fromJson's when, so reordering these names
   * means renumbering those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "value", "type",
      "unit", "timezone_offset")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "timestamp")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "unit")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "timezoneOffset")

  /**
   * Set on the first fromJson call that needs the defaults constructor and reused after that;
   * volatile so the cached value is visible across threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ScalarSample>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ScalarSample").append(')') }

  override fun fromJson(reader: JsonReader): ScalarSample {
    var timestamp: Instant? = null
    var value: Double? = null
    var type: String? = null
    var unit: String? = null
    var timezoneOffset: Int? = null
    // Every bit set means every defaulted parameter is still unset; only bit 4, for
    // timezoneOffset, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    // A repeated key overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a non-null field fails at once, naming both the property and the JSON
        // key.
        0 -> timestamp = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        1 -> value = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        // A null here, or a missing key, leaves type null without error.
        2 -> type = nullableStringAdapter.fromJson(reader)
        3 -> unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit",
            reader)
        4 -> {
          timezoneOffset = nullableIntAdapter.fromJson(reader)
          // Cleared even when the JSON value is null, so an explicit null is passed through rather
          // than replaced by the default.
          mask0 = mask0 and 0x00000010.inv()
        }
      }
    }
    reader.endObject()
    // Example: -1 is 0xFFFFFFFF, and clearing bit 4 gives 0xFFFFFFEF, so equality means
    // timezone_offset was present.
    if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      // Non-null value `timestamp` was not provided and there's no default, so throw if null
      val timestampNonNull: Instant = timestamp ?: throw Util.missingProperty("timestamp",
          "timestamp", reader)
      // Non-null value `value` was not provided and there's no default, so throw if null
      val valueNonNull: Double = value ?: throw Util.missingProperty("value__", "value",
          reader)
      // Non-null value `unit` was not provided and there's no default, so throw if null
      val unitNonNull: String = unit ?: throw Util.missingProperty("unit", "unit", reader)
      return ScalarSample(
        timestamp = timestampNonNull,
        value = valueNonNull,
        type = type,
        unit = unitNonNull,
        timezoneOffset = timezoneOffset
      )
    }
    // Reflectively invoke the synthetic defaults constructor.
    val localConstructor: Constructor<ScalarSample> = this.constructorRef ?:
        ScalarSample::class.java.getDeclaredConstructor(Instant::class.java,
        Double::class.javaPrimitiveType, String::class.java, String::class.java,
        Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      // Caches the lookup so later calls skip the reflective search.
      this.constructorRef = it
    }
    // Bit 4 of mask0 is still set here, so the defaults constructor substitutes timezoneOffset's
    // default and ignores the null passed for it; the trailing null fills the marker parameter,
    // and missing required fields still throw before the call.
    return localConstructor.newInstance(
      timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
      value ?: throw Util.missingProperty("value__", "value", reader),
      type,
      unit ?: throw Util.missingProperty("unit", "unit", reader),
      timezoneOffset,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: ScalarSample?) {
    // A null sample is rejected instead of written; callers that need null output wrap the adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestamp")
    instantAdapter.toJson(writer, value.timestamp)
    writer.name("value")
    doubleAdapter.toJson(writer, value.value)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("unit")
    stringAdapter.toJson(writer, value.unit)
    writer.name("timezone_offset")
    // Nullable values go to their adapters unchanged, so whether a null type or offset appears
    // depends on the writer's null-serialization setting.
    nullableIntAdapter.toJson(writer, value.timezoneOffset)
    writer.endObject()
  }
}
