/*
 * Converts LocalWorkout values to and from JSON objects with snake_case keys. Each field's value
 * is handled by a Moshi adapter fetched once in the constructor. fromJson reads keys in any order
 * into local variables and skips unknown ones. It also records in a bitmask which defaultable
 * fields were seen. It then calls the constructor directly, or, when some were absent, a
 * reflective defaults constructor cached in constructorRef. toJson writes every field back under
 * the same keys in a fixed order, so the key list and its index order tie both directions to the
 * same fields.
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

class LocalWorkoutJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocalWorkout>() {
    /**
     * selectName returns a key's index in this list, so every branch number in fromJson's when
     * depends on this exact order; product_type is the key that fills deviceModel.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "start_date", "end_date",
        "source_bundle", "product_type", "source_type", "sport", "calories", "distance",
        "heart_rate_maximum", "heart_rate_minimum", "heart_rate_mean", "heart_rate_zone_1",
        "heart_rate_zone_2", "heart_rate_zone_3", "heart_rate_zone_4", "heart_rate_zone_5",
        "heart_rate_zone_6", "metadata")

    /**
     * Serves both id and sport; because the adapter can still return null, fromJson enforces
     * non-null with explicit throws. The third argument only names the property in Moshi's error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by start_date and end_date; how an Instant is encoded depends on the adapter
     * registered with the Moshi instance passed in.
     */
    private val instantAdapter: JsonAdapter<Instant> =
        moshi.adapter(Instant::class.java, emptySet(), "startDate")

    /**
     * Same String type as stringAdapter, but used where a JSON null is simply stored as null:
     * source_bundle and product_type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sourceBundle")

    private val nullableSourceTypeAdapter: JsonAdapter<SourceType?> =
        moshi.adapter(SourceType::class.java, emptySet(), "sourceType")

    /**
     * javaObjectType requests the boxed Double so a JSON null can be represented; used for
     * calories and distance.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "calories")

    /**
     * Boxed Int adapter shared by the heart-rate maximum, minimum, mean and all six zone fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "heartRateMaximum")

    /**
     * Built from a parameterized Map<String, String> type so both keys and values are read as
     * strings.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "metadata")

    @Volatile
    private var constructorRef: Constructor<LocalWorkout>? = null

    /**
     * Capacity 34 equals the 21 + 12 + 1 characters of the resulting text.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("LocalWorkout").append(')') }

    /**
     * A duplicate key overwrites the earlier value. A required key (id, start_date, end_date,
     * sport) that is absent throws missingProperty after the object ends; an explicit null for one
     * throws unexpectedNull at once.
     */
    override fun fromJson(reader: JsonReader): LocalWorkout {
        var id: String? = null
        var startDate: Instant? = null
        var endDate: Instant? = null
        var sourceBundle: String? = null
        var deviceModel: String? = null
        var sourceType: SourceType? = null
        var sport: String? = null
        var calories: Double? = null
        var distance: Double? = null
        var heartRateMaximum: Int? = null
        var heartRateMinimum: Int? = null
        var heartRateMean: Int? = null
        var heartRateZone1: Int? = null
        var heartRateZone2: Int? = null
        var heartRateZone3: Int? = null
        var heartRateZone4: Int? = null
        var heartRateZone5: Int? = null
        var heartRateZone6: Int? = null
        var metadata: Map<String, String>? = null
        // Starts with every bit set; bit n stands for constructor parameter n and is cleared once
        // that defaultable field appears in the input. Only bits 9 to 18 (heart_rate_maximum
        // through metadata) are ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the reader would be
                    // misaligned for the next key.
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                1 -> startDate = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startDate", "start_date", reader)
                2 -> endDate = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "endDate", "end_date", reader)
                // Absent or null both leave null here; these nullable fields are not tracked in
                // mask0, so they never fall back to a constructor default.
                3 -> sourceBundle = nullableStringAdapter.fromJson(reader)
                4 -> deviceModel = nullableStringAdapter.fromJson(reader)
                5 -> sourceType = nullableSourceTypeAdapter.fromJson(reader)
                6 -> sport = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sport",
                    "sport", reader)
                7 -> calories = nullableDoubleAdapter.fromJson(reader)
                8 -> distance = nullableDoubleAdapter.fromJson(reader)
                9 -> {
                    heartRateMaximum = nullableIntAdapter.fromJson(reader)
                    // 0xfffffdff clears bit 9, marking heartRateMaximum as present. An explicit
                    // JSON null also clears it, so the instance gets null rather than the default;
                    // the later branches do the same for bits 10 to 17.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    heartRateMinimum = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    heartRateMean = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    heartRateZone1 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    heartRateZone2 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    heartRateZone3 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    heartRateZone4 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    heartRateZone5 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    heartRateZone6 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    metadata = mapOfStringStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("metadata", "metadata", reader)
                    // Clears bit 18; reached only with a non-null map, because a null throws
                    // first.
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfff801ff is -1 with bits 9 to 18 cleared, meaning all ten defaultable fields were
        // present. Example: an input lacking only heart_rate_zone_6 keeps bit 17 set, giving
        // 0xfffa01ff, so the reflective branch runs.
        if (mask0 == 0xfff801ff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return LocalWorkout(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                startDate = startDate ?: throw Util.missingProperty("startDate", "start_date",
                    reader),
                endDate = endDate ?: throw Util.missingProperty("endDate", "end_date", reader),
                sourceBundle = sourceBundle,
                deviceModel = deviceModel,
                sourceType = sourceType,
                sport = sport ?: throw Util.missingProperty("sport", "sport", reader),
                calories = calories,
                distance = distance,
                heartRateMaximum = heartRateMaximum,
                heartRateMinimum = heartRateMinimum,
                heartRateMean = heartRateMean,
                heartRateZone1 = heartRateZone1,
                heartRateZone2 = heartRateZone2,
                heartRateZone3 = heartRateZone3,
                heartRateZone4 = heartRateZone4,
                heartRateZone5 = heartRateZone5,
                heartRateZone6 = heartRateZone6,
                metadata = metadata as Map<String, String>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
                    LocalWorkout::class.java.getDeclaredConstructor(String::class.java,
                            Instant::class.java, Instant::class.java, String::class.java,
                            String::class.java, SourceType::class.java, String::class.java,
                            Double::class.javaObjectType, Double::class.javaObjectType,
                            Int::class.javaObjectType, Int::class.javaObjectType,
                            Int::class.javaObjectType, Int::class.javaObjectType,
                            Int::class.javaObjectType, Int::class.javaObjectType,
                            Int::class.javaObjectType, Int::class.javaObjectType,
                            Int::class.javaObjectType, Map::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // In Kotlin's defaults constructor, a set bit in mask0 for a parameter that has a
            // default makes it use that default instead of the passed argument. The trailing null
            // fills the marker parameter. The type list above must match LocalWorkout's
            // constructor order. Required fields are still checked before the call.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                startDate ?: throw Util.missingProperty("startDate", "start_date", reader),
                endDate ?: throw Util.missingProperty("endDate", "end_date", reader),
                sourceBundle,
                deviceModel,
                sourceType,
                sport ?: throw Util.missingProperty("sport", "sport", reader),
                calories,
                distance,
                heartRateMaximum,
                heartRateMinimum,
                heartRateMean,
                heartRateZone1,
                heartRateZone2,
                heartRateZone3,
                heartRateZone4,
                heartRateZone5,
                heartRateZone6,
                metadata,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all nineteen keys in options order; whether null-valued fields appear as null or are
     * dropped depends on the writer's serializeNulls setting. A null value_ is rejected, so
     * callers needing null must wrap with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: LocalWorkout?) {
        if (value_ == null) {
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
        writer.name("product_type")
        // deviceModel is written under product_type, matching the key fromJson reads it from.
        nullableStringAdapter.toJson(writer, value_.deviceModel)
        writer.name("source_type")
        nullableSourceTypeAdapter.toJson(writer, value_.sourceType)
        writer.name("sport")
        stringAdapter.toJson(writer, value_.sport)
        writer.name("calories")
        nullableDoubleAdapter.toJson(writer, value_.calories)
        writer.name("distance")
        nullableDoubleAdapter.toJson(writer, value_.distance)
        writer.name("heart_rate_maximum")
        nullableIntAdapter.toJson(writer, value_.heartRateMaximum)
        writer.name("heart_rate_minimum")
        nullableIntAdapter.toJson(writer, value_.heartRateMinimum)
        writer.name("heart_rate_mean")
        nullableIntAdapter.toJson(writer, value_.heartRateMean)
        writer.name("heart_rate_zone_1")
        nullableIntAdapter.toJson(writer, value_.heartRateZone1)
        writer.name("heart_rate_zone_2")
        nullableIntAdapter.toJson(writer, value_.heartRateZone2)
        writer.name("heart_rate_zone_3")
        nullableIntAdapter.toJson(writer, value_.heartRateZone3)
        writer.name("heart_rate_zone_4")
        nullableIntAdapter.toJson(writer, value_.heartRateZone4)
        writer.name("heart_rate_zone_5")
        nullableIntAdapter.toJson(writer, value_.heartRateZone5)
        writer.name("heart_rate_zone_6")
        nullableIntAdapter.toJson(writer, value_.heartRateZone6)
        writer.name("metadata")
        mapOfStringStringAdapter.toJson(writer, value_.metadata)
        writer.endObject()
    }
}
