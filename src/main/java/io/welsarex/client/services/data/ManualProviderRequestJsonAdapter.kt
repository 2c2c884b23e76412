/*
 * Converts ManualProviderRequest to and from a JSON object with Moshi. Reading matches keys
 * against a precomputed options table, hands each value to a per-type adapter, and records in a
 * bit mask which optional keys appeared. When both optional keys appeared, the data class
 * constructor is called directly. Otherwise a reflective defaults constructor is looked up once,
 * cached, and given the mask so that absent fields keep their Kotlin defaults. Writing emits every
 * property in a fixed order, and null values follow the writer's own null handling.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
public class ManualProviderRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ManualProviderRequest>() {
    /**
     * Index order must match the when branches in fromJson: 0 is user_id, 1 is provider_id, 2 is
     * granted_permissions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "provider_id",
        "granted_permissions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "userId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "providerId")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "grantedPermissions")

    /**
     * Volatile so a constructor found by one thread is visible to others; if two threads race,
     * both just repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ManualProviderRequest>? = null

    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("ManualProviderRequest").append(')') }

    override fun fromJson(reader: JsonReader): ManualProviderRequest = with(reader) {

        var userId: String? = null
        var providerId: String? = null
        var grantedPermissions: List<String>? = null
        // All bits start set, and a set bit tells the defaults constructor to use that parameter's
        // default. Clearing bit 1 (value 2) marks provider_id as read, and clearing bit 2 (value
        // 4) marks granted_permissions.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                // An explicit JSON null for user_id fails at once, while a missing key fails only
                // after the whole object is read.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)
                1 -> {
                    providerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    grantedPermissions = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // All optional properties present: use the primary constructor; otherwise use the defaults constructor
        return if (mask0 == 0x00000006.inv()) {
            ManualProviderRequest(
                userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
                providerId = providerId,
                grantedPermissions = grantedPermissions
            )
        } else {
            // The defaults constructor takes the three fields, the int mask and a marker. For
            // example, if only provider_id is present the mask is -3, so bit 2 stays set and
            // grantedPermissions takes its default.
            val localConstructor: Constructor<ManualProviderRequest> = this@ManualProviderRequestJsonAdapter.constructorRef ?:
                ManualProviderRequest::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this@ManualProviderRequestJsonAdapter.constructorRef = it }
            localConstructor.newInstance(
                userId ?: throw Util.missingProperty("userId", "user_id", reader),
                providerId,
                grantedPermissions,
                mask0,
                null
            )
        }

    }

    /**
     * Null values are rejected here; callers wrap the adapter with nullSafe() to accept them.
     */
    override fun toJson(writer: JsonWriter, value_: ManualProviderRequest?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)

        writer.name("provider_id")
        nullableStringAdapter.toJson(writer, value_.providerId)

        writer.name("granted_permissions")
        nullableListOfStringAdapter.toJson(writer, value_.grantedPermissions)

        writer.endObject()
    }
}
