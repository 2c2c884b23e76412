/*
 * Decodes and encodes RefreshResponse with Moshi by matching JSON keys against a fixed option
 * list. fromJson fills local variables key by key and records in a bit mask which of the defaulted
 * lists were seen. It then calls either the primary constructor or, when a list is missing, the
 * cached synthetic defaults constructor. toJson writes every property back under its snake_case
 * key.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RefreshResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RefreshResponse>() {
    /**
     * Order matters: selectName returns the index into this list, and the when branches in
     * fromJson depend on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "success", "user_id", "error", "refreshed_sources",
        "failed_sources",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "success")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userId")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "refreshedSources")

    /**
     * Looked up by reflection the first time it is needed and then reused; Volatile makes the
     * stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<RefreshResponse>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RefreshResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): RefreshResponse {
        var success: Boolean? = null
        var userId: String? = null
        var error: String? = null
        var refreshedSources: List<String>? = null
        var failedSources: List<String>? = null
        // All bits start set; bit 3 (0x8) is cleared when refreshed_sources is read and bit 4
        // (0x10) when failed_sources is read, matching their constructor parameter positions.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // break decoding.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for success throws here; an absent key is caught after the
                // loop by missingProperty.
                0 -> success = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("success", "success", reader)
                // userId and error have no defaults, so a missing or null key simply leaves them
                // null.
                1 -> userId = nullableStringAdapter.fromJson(reader)
                2 -> error = nullableStringAdapter.fromJson(reader)
                3 -> {
                    refreshedSources = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshedSources", "refreshed_sources", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    failedSources = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("failedSources", "failed_sources", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                else -> {}
            }
        }
        reader.endObject()
        // 0xffffffe7 means both list bits were cleared, so both lists were read and the plain
        // constructor can be used.
        if (mask0 == 0xffffffe7.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return RefreshResponse(
                success = success ?: throw Util.missingProperty("success", "success", reader),
                userId = userId,
                error = error,
                refreshedSources = refreshedSources as List<String>,
                failedSources = failedSources as List<String>,
            )
        }
        // Example: if only refreshed_sources is present, the mask is 0xfffffff7; bit 4 stays set,
        // so the defaults constructor substitutes an empty failedSources.
        val localConstructor = this.constructorRef ?: RefreshResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            success ?: throw Util.missingProperty("success", "success", reader),
            userId,
            error,
            refreshedSources,
            failedSources,
            mask0,
            null,
        )
    }

    /**
     * Names for a null userId or error are always written, but whether they appear as JSON null
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: RefreshResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value.error)
        writer.name("refreshed_sources")
        listOfStringAdapter.toJson(writer, value.refreshedSources)
        writer.name("failed_sources")
        listOfStringAdapter.toJson(writer, value.failedSources)
        writer.endObject()
    }
}
