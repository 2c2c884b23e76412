/*
 * Decodes and encodes ResourceAvailability with Moshi. fromJson reads status and scopeRequirements
 * into local variables and records in a mask whether scopeRequirements was present. It then picks
 * either the primary constructor or the cached synthetic defaults constructor. toJson writes both
 * keys back.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResourceAvailabilityJsonAdapter(moshi: Moshi) : JsonAdapter<ResourceAvailability>() {
    /**
     * Keys are matched in camelCase here, unlike the snake_case names used by RefreshResponse.
     */
    private val options = JsonReader.Options.of("status", "scopeRequirements")
    private val statusAdapter: JsonAdapter<ResourceAvailability.Status> = moshi.adapter(ResourceAvailability.Status::class.java, emptySet(), "status")
    private val nullableScopeRequirementsGrantsAdapter: JsonAdapter<ScopeRequirementsGrants?> = moshi.adapter(ScopeRequirementsGrants::class.java, emptySet(), "scopeRequirements")

    @Volatile
    private var constructorRef: Constructor<ResourceAvailability>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ResourceAvailability").append(')')
    }

    override fun fromJson(reader: JsonReader): ResourceAvailability {
        var status: ResourceAvailability.Status? = null
        var scopeRequirements: ScopeRequirementsGrants? = null
        // Bit 1 (0x2) stands for scopeRequirements, the second constructor parameter; it is
        // cleared only if that key is present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Status values go through the enum adapter; a JSON null throws here, and an
                // absent key throws missingProperty after the loop.
                0 -> status = statusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> {
                    scopeRequirements = nullableScopeRequirementsGrantsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // A present key, even one with a null value, clears the bit and takes the direct path with
        // whatever value was read.
        if (mask0 == 0xfffffffd.toInt()) {
            return ResourceAvailability(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                scopeRequirements = scopeRequirements,
            )
        }
        // Reached only when scopeRequirements was absent: the mask stays -1 with bit 1 set, so the
        // defaults constructor supplies null; the final null fills the marker parameter.
        val localConstructor: Constructor<ResourceAvailability> = this.constructorRef ?: ResourceAvailability::class.java.getDeclaredConstructor(ResourceAvailability.Status::class.java, ScopeRequirementsGrants::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it }
        return localConstructor.newInstance(
            status ?: throw Util.missingProperty("status", "status", reader),
            scopeRequirements,
            mask0,
            null
        )
    }

    /**
     * Always writes both keys; a null scopeRequirements is emitted according to the writer's null
     * handling.
     */
    override fun toJson(writer: JsonWriter, value: ResourceAvailability?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("scopeRequirements")
        nullableScopeRequirementsGrantsAdapter.toJson(writer, value.scopeRequirements)
        writer.endObject()
    }
}
