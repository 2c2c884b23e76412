/*
 * Converts ManualMealCreation to and from a JSON object with one optional health_connect key.
 * fromJson records in a one-bit mask whether the key was present. It then builds the value
 * directly, or through a cached reflective defaults constructor when the key was absent. toJson
 * always writes the key.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ManualMealCreationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ManualMealCreation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("health_connect")

    private val nullableHealthConnectRecordCollectionAdapter:
            JsonAdapter<HealthConnectRecordCollection?> =
        moshi.adapter(HealthConnectRecordCollection::class.java, emptySet(), "healthConnect")

    @Volatile
    private var constructorRef: Constructor<ManualMealCreation>? = null

    /**
     * Capacity 40 matches the 21 + 18 + 1 characters of the built string.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ManualMealCreation").append(')') }

    override fun fromJson(reader: JsonReader): ManualMealCreation {
        var healthConnect: HealthConnectRecordCollection? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    healthConnect = nullableHealthConnectRecordCollectionAdapter.fromJson(reader)
                    // Clears bit 0 even for an explicit null, so a null that is present is kept
                    // rather than replaced by the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 was cleared, so health_connect appeared; if it was absent, mask0
        // stays -1.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ManualMealCreation(
                healthConnect = healthConnect
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
                    ManualMealCreation::class.java.getDeclaredConstructor(
                            HealthConnectRecordCollection::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With mask0 = -1, the set bit 0 tells the defaults constructor to use healthConnect's
            // declared default instead of the passed null.
            return localConstructor.newInstance(
                healthConnect,
                mask0,
                null
            )
        }
    }

    /**
     * A null value_ is rejected; a null healthConnect is handed to the nested adapter, and the
     * writer's serializeNulls setting decides whether the key appears.
     */
    override fun toJson(writer: JsonWriter, value_: ManualMealCreation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("health_connect")
        nullableHealthConnectRecordCollectionAdapter.toJson(writer, value_.healthConnect)
        writer.endObject()
    }
}
