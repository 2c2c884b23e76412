/*
 * Converts blood pressure samples to and from JSON objects whose keys are snake_case, delegating
 * each value to a Moshi adapter obtained once in the constructor. fromJson reads keys in any order
 * into local variables, skips unknown keys, and records in a bit mask whether timezone_offset was
 * present. That mask decides whether to call the normal constructor or the cached synthetic
 * defaults constructor, so an absent timezone_offset gets the class's default value. toJson always
 * writes the six keys in one fixed order.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Instant

public class BloodPressureSampleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BloodPressureSample>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the numbered
   * branches in fromJson; any key not listed gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "systolic",
      "diastolic", "type", "unit", "timezone_offset")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
      emptySet(), "timestamp")

  /**
   * This one adapter serves both systolic and diastolic; the name passed to the lookup is only the
   * first field that uses it.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "systolic")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "unit")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "timezoneOffset")

  /**
   * Caches the reflective constructor lookup so it happens only on the first decode that needs it.
   * Concurrent first calls may each look it up and store an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<BloodPressureSample>? = null

  override fun toString(): String {
    return buildString(41) {
        append("GeneratedJsonAdapter(BloodPressureSample)")
      }
  }

  override fun fromJson(reader: JsonReader): BloodPressureSample {
    // All bits start set, meaning "use the default". Bit 5 (0x20) stands for the sixth constructor
    // parameter, timezoneOffset, and is cleared only when that key is actually read.
    var mask0 = -1
    var timestamp: Instant? = null
    var systolic: Double? = null
    var diastolic: Double? = null
    var type: String? = null
    var unit: String? = null
    var timezoneOffset: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for timestamp or unit fails here with unexpectedNull. A key that
        // is absent altogether fails later with missingProperty.
        0 -> timestamp = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        1 -> systolic = nullableDoubleAdapter.fromJson(reader)
        2 -> diastolic = nullableDoubleAdapter.fromJson(reader)
        3 -> type = nullableStringAdapter.fromJson(reader)
        4 -> unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit",
            reader)
        5 -> {
          timezoneOffset = nullableIntAdapter.fromJson(reader)
          // Clearing the bit even when the value is JSON null keeps an explicit null distinct from
          // an absent key.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, input containing "timezone_offset": null clears bit 5, so the constructor is
    // called directly with null. Input without that key leaves mask0 at -1, so the reflective path
    // runs instead.
    if (mask0 == 0xffffffdf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BloodPressureSample(
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        systolic = systolic,
        diastolic = diastolic,
        type = type,
        unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
        timezoneOffset = timezoneOffset
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<BloodPressureSample> = this.constructorRef ?:
        BloodPressureSample::class.java.getDeclaredConstructor(Instant::class.java,
        Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
        String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Passing mask0 with bit 5 still set makes the synthetic constructor ignore the null
    // timezoneOffset argument and apply the declared default.
    return localConstructor.newInstance(
      timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
      systolic,
      diastolic,
      type,
      unit ?: throw Util.missingProperty("unit", "unit", reader),
      timezoneOffset,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  /**
   * The adapter rejects a null sample outright; a caller that needs null must wrap the adapter
   * with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: BloodPressureSample?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestamp")
    instantAdapter.toJson(writer, value_.timestamp)
    writer.name("systolic")
    nullableDoubleAdapter.toJson(writer, value_.systolic)
    writer.name("diastolic")
    nullableDoubleAdapter.toJson(writer, value_.diastolic)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("unit")
    stringAdapter.toJson(writer, value_.unit)
    writer.name("timezone_offset")
    nullableIntAdapter.toJson(writer, value_.timezoneOffset)
    writer.endObject()
  }
}
