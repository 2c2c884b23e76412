/*
 * Converts LocalQuantitySample objects to and from JSON objects with Moshi, mapping snake_case
 * keys such as start_date onto the class's properties. Reading goes through the object key by key
 * and hands each known key to an adapter for its type. It also records in a bit mask which
 * parameters that have defaults were present. When all four are present, the primary constructor
 * is called directly; otherwise a constructor found by reflection receives the mask, so absent
 * parameters take their defaults.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Instant

class LocalQuantitySampleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocalQuantitySample>() {
    /**
     * The index of each name here is the branch number that selectName returns in fromJson, so
     * reordering this list requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "value", "unit",
        "start_date", "end_date", "source_bundle", "product_type", "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "unit")

    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
        emptySet(), "startDate")

    private val nullableSourceTypeAdapter: JsonAdapter<SourceType?> =
        moshi.adapter(SourceType::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<LocalQuantitySample>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("LocalQuantitySample").append(')')
    }

    override fun fromJson(reader: JsonReader): LocalQuantitySample {
        var id: String? = null
        var value: Double? = null
        var unit: String? = null
        var startDate: Instant? = null
        var endDate: Instant? = null
        var sourceBundle: String? = null
        var deviceModel: String? = null
        var type: SourceType? = null
        // Starts with all bits set; bits 0, 5, 6 and 7 match the parameter positions of id,
        // sourceBundle, deviceModel and type. Each bit is cleared when its key is read, even if
        // the value is JSON null, so an explicit null overrides a default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so both the name and its value
                    // must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                // value, unit, start_date and end_date are non-null: an explicit JSON null throws
                // here, while an absent key throws missingProperty after the loop. A repeated key
                // overwrites the earlier value.
                1 -> value = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                "value", reader)
                2 -> unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit",
                "unit", reader)
                3 -> startDate = instantAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("startDate", "start_date", reader)
                4 -> endDate = instantAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("endDate", "end_date", reader)
                5 -> {
                    sourceBundle = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    deviceModel = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    type = nullableSourceTypeAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }
            }
        }
        reader.endObject()
        // This constant is -1 with bits 0, 5, 6 and 7 cleared (low byte 0x1E), so it matches only
        // when all four defaultable keys were present.
        if (mask == 0xffffff1e.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return LocalQuantitySample(
                id = id,
                value = value ?: throw Util.missingProperty("value__", "value", reader),
                unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
                startDate = startDate ?:
                throw Util.missingProperty("startDate", "start_date", reader),
                endDate = endDate ?: throw Util.missingProperty("endDate", "end_date", reader),
                sourceBundle = sourceBundle,
                deviceModel = deviceModel,
                type = type
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor so that
            // unset parameters fall back to their defaults
            val constructor = constructorRef ?:
                LocalQuantitySample::class.java.getDeclaredConstructor(String::class.java,
                    Double::class.java, String::class.java, Instant::class.java,
                    Instant::class.java, String::class.java, String::class.java,
                    SourceType::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Argument order must match the lookup above: the eight properties, then the mask,
            // then a null marker. A set mask bit tells the constructor to use that parameter's
            // default instead of the null passed for it.
            return constructor.newInstance(
                id,
                value ?: throw Util.missingProperty("value__", "value", reader),
                unit ?: throw Util.missingProperty("unit", "unit", reader),
                startDate ?: throw Util.missingProperty("startDate", "start_date", reader),
                endDate ?: throw Util.missingProperty("endDate", "end_date", reader),
                sourceBundle,
                deviceModel,
                type,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Rejects a null object rather than writing a JSON null; callers that need one wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: LocalQuantitySample?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("value")
        doubleAdapter.toJson(writer, value_.value)
        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)
        writer.name("start_date")
        instantAdapter.toJson(writer, value_.startDate)
        writer.name("end_date")
        instantAdapter.toJson(writer, value_.endDate)
        writer.name("source_bundle")
        nullableStringAdapter.toJson(writer, value_.sourceBundle)
        // The deviceModel property is written under product_type, the same key that branch 6 of
        // fromJson reads into deviceModel.
        writer.name("product_type")
        nullableStringAdapter.toJson(writer, value_.deviceModel)
        writer.name("type")
        nullableSourceTypeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
