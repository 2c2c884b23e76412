/*
 * Converts `LocalSleep` objects to and from JSON objects with snake_case keys. `fromJson` reads
 * keys in any order into local variables and records in a bitmask which defaultable properties
 * appeared. It then builds the object either through the normal constructor or, when some of those
 * properties were absent, through the reflective defaults constructor. `toJson` always writes all
 * fifteen keys in a fixed order. Nested values go through adapters obtained from the shared
 * `Moshi` instance once, at construction, and reused for every call.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Instant

class LocalSleepJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocalSleep>() {
  /**
   * The position of each key here is the index `selectName` returns, so the `when` branches in
   * `fromJson` depend on this order. Note that "product_type" is the key for the `deviceModel`
   * property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "start_date",
      "end_date", "source_bundle", "product_type", "source_type", "heart_rate_maximum",
      "heart_rate_minimum", "heart_rate_mean", "hrv_mean_sdnn", "respiratory_rate_mean",
      "sleep_stages", "wrist_temperature", "score", "metadata")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "startDate")

  /**
   * Shared by `sourceBundle` and `deviceModel`, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sourceBundle")

  private val nullableSourceTypeAdapter: JsonAdapter<SourceType?> = moshi.adapter(SourceType::class.java,
      emptySet(), "sourceType")

  /**
   * One instance serves all three heart-rate fields and `score`. `javaObjectType` requests boxed
   * `Integer` so JSON null can be returned as Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "heartRateMaximum")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "hrvMeanSdnn")

  private val stagesAdapter: JsonAdapter<LocalSleep.Stages> =
      moshi.adapter(LocalSleep.Stages::class.java, emptySet(), "sleepStages")

  /**
   * Shared by `wristTemperature` only. The parameterized type lets Moshi pick an adapter for the
   * element type `LocalQuantitySample`.
   */
  private val listOfLocalQuantitySampleAdapter: JsonAdapter<List<LocalQuantitySample>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LocalQuantitySample::class.java),
      emptySet(), "wristTemperature")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "metadata")

  @Volatile
  private var constructorRef: Constructor<LocalSleep>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("LocalSleep").append(')') }

  /**
   * Returns only after consuming the whole JSON object. It throws if a required key is missing or
   * if a non-nullable key holds JSON null.
   */
  override fun fromJson(reader: JsonReader): LocalSleep {
    var id: String? = null
    var startDate: Instant? = null
    var endDate: Instant? = null
    var sourceBundle: String? = null
    var deviceModel: String? = null
    var sourceType: SourceType? = null
    var heartRateMaximum: Int? = null
    var heartRateMinimum: Int? = null
    var heartRateMean: Int? = null
    var hrvMeanSdnn: Double? = null
    var respiratoryRateMean: Double? = null
    var sleepStages: LocalSleep.Stages? = null
    var wristTemperature: List<LocalQuantitySample>? = null
    var score: Int? = null
    var metadata: Map<String, String>? = null
    // Starts with every bit set. Reading a defaultable property clears the bit at that constructor
    // parameter's position: bit 6 for `heartRateMaximum` through bit 14 for `metadata`.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // `selectName` returns -1 for a key not in `options`. If a key appears twice, the later
      // value overwrites the earlier one.
      when (reader.selectName(options)) {
        // The built-in String adapter returns null for JSON null, so a non-null property must
        // check for it here.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> startDate = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
            "start_date", reader)
        2 -> endDate = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
            "end_date", reader)
        // These three keys touch no mask bit, so an absent key simply leaves null to be passed to
        // the constructor.
        3 -> sourceBundle = nullableStringAdapter.fromJson(reader)
        4 -> deviceModel = nullableStringAdapter.fromJson(reader)
        5 -> sourceType = nullableSourceTypeAdapter.fromJson(reader)
        6 -> {
          heartRateMaximum = nullableIntAdapter.fromJson(reader)
          // `0x40` is `1 shl 6`, matching parameter index 6.
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          heartRateMinimum = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          heartRateMean = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          hrvMeanSdnn = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          respiratoryRateMean = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        // `sleep_stages` has no mask bit, so it is required. A missing key fails after the loop;
        // an explicit null fails here.
        11 -> sleepStages = stagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sleepStages",
            "sleep_stages", reader)
        12 -> {
          // JSON null is rejected even though the property is defaultable. Only an absent key lets
          // the default apply.
          wristTemperature = listOfLocalQuantitySampleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("wristTemperature", "wrist_temperature", reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          score = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          metadata = mapOfStringStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("metadata", "metadata", reader)
          mask0 = mask0 and 0x4000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The eight cleared bits sum to `0x77C0`, and `-1 and 0x77C0.inv()` equals `0xffff883f`.
    // Equality therefore means every defaultable key was present, which also makes the later casts
    // of `wristTemperature` and `metadata` hold. If `score` alone were missing, the mask would be
    // `0xffffa83f`, and the code would take the reflective branch instead.
    if (mask0 == 0xffff883f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LocalSleep(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          startDate = startDate ?: throw Util.missingProperty("startDate", "start_date", reader),
          endDate = endDate ?: throw Util.missingProperty("endDate", "end_date", reader),
          sourceBundle = sourceBundle,
          deviceModel = deviceModel,
          sourceType = sourceType,
          heartRateMaximum = heartRateMaximum,
          heartRateMinimum = heartRateMinimum,
          heartRateMean = heartRateMean,
          hrvMeanSdnn = hrvMeanSdnn,
          respiratoryRateMean = respiratoryRateMean,
          sleepStages = sleepStages ?: throw Util.missingProperty("sleepStages", "sleep_stages",
              reader),
          wristTemperature = wristTemperature as List<LocalQuantitySample>,
          score = score,
          metadata = metadata as Map<String, String>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?:
          LocalSleep::class.java.getDeclaredConstructor(String::class.java, Instant::class.java,
          Instant::class.java, String::class.java, String::class.java, SourceType::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Double::class.javaObjectType, Double::class.javaObjectType,
          LocalSleep.Stages::class.java, List::class.java, Int::class.javaObjectType, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The argument list mirrors the parameter types looked up above. `mask0` tells the synthetic
      // constructor which parameters to replace with their defaults: each set bit means "use the
      // default". The trailing null fills the `DEFAULT_CONSTRUCTOR_MARKER` slot.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          startDate ?: throw Util.missingProperty("startDate", "start_date", reader),
          endDate ?: throw Util.missingProperty("endDate", "end_date", reader),
          sourceBundle,
          deviceModel,
          sourceType,
          heartRateMaximum,
          heartRateMinimum,
          heartRateMean,
          hrvMeanSdnn,
          respiratoryRateMean,
          sleepStages ?: throw Util.missingProperty("sleepStages", "sleep_stages", reader),
          wristTemperature,
          score,
          metadata,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property, even nulls. Whether a null actually appears in the output is up to the
   * writer's `serializeNulls` setting.
   */
  override fun toJson(writer: JsonWriter, value_: LocalSleep?) {
    if (value_ == null) {
      // A null top-level value is refused. Callers that need null support wrap this adapter with
      // `nullSafe()`.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("start_date")
    instantAdapter.toJson(writer, value_.startDate)
    writer.name("end_date")
    instantAdapter.toJson(writer, value_.endDate)
    writer.name("source_bundle")
    nullableStringAdapter.toJson(writer, value_.sourceBundle)
    // Writing uses the same "product_type" key that `fromJson` reads into `deviceModel`, so a
    // round trip keeps the value.
    writer.name("product_type")
    nullableStringAdapter.toJson(writer, value_.deviceModel)
    writer.name("source_type")
    nullableSourceTypeAdapter.toJson(writer, value_.sourceType)
    writer.name("heart_rate_maximum")
    nullableIntAdapter.toJson(writer, value_.heartRateMaximum)
    writer.name("heart_rate_minimum")
    nullableIntAdapter.toJson(writer, value_.heartRateMinimum)
    writer.name("heart_rate_mean")
    nullableIntAdapter.toJson(writer, value_.heartRateMean)
    writer.name("hrv_mean_sdnn")
    nullableDoubleAdapter.toJson(writer, value_.hrvMeanSdnn)
    writer.name("respiratory_rate_mean")
    nullableDoubleAdapter.toJson(writer, value_.respiratoryRateMean)
    writer.name("sleep_stages")
    stagesAdapter.toJson(writer, value_.sleepStages)
    writer.name("wrist_temperature")
    listOfLocalQuantitySampleAdapter.toJson(writer, value_.wristTemperature)
    writer.name("score")
    nullableIntAdapter.toJson(writer, value_.score)
    writer.name("metadata")
    mapOfStringStringAdapter.toJson(writer, value_.metadata)
    writer.endObject()
  }
}
