/*
 * Converts UserSDKSyncStateResponse to and from JSON. While reading, fromJson records in a bitmask
 * which of the defaulted fields per_device_activity_ts and expires_in were present. If both were
 * present, it calls the Kotlin constructor directly. Otherwise it calls the defaults constructor
 * by reflection, passing the mask so that the class's declared defaults fill the missing fields.
 * That reflective constructor is looked up once and then cached in constructorRef.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Instant

@OptIn(
    ExperimentalStdlibApi::class
)
@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "REDUNDANT_PROJECTION",
    "RedundantVisibilityModifier"
)
public class UserSDKSyncStateResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<UserSDKSyncStateResponse>() {
    /**
     * Index order must match the when branches 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "request_start_date",
            "request_end_date", "per_device_activity_ts", "expires_in")

    private val userSDKSyncStatusAdapter: JsonAdapter<UserSDKSyncStatus> =
            moshi.adapter(UserSDKSyncStatus::class.java, emptySet(), "status")

    private val nullableInstantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
            emptySet(), "requestStartDate")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "perDeviceActivityTS")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "expiresIn")

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("UserSDKSyncStateResponse").append(')') }

    @Volatile
    private var constructorRef: Constructor<UserSDKSyncStateResponse>? = null

    override fun fromJson(reader: JsonReader): UserSDKSyncStateResponse {
        var status: UserSDKSyncStatus? = null
        var requestStartDate: Instant? = null
        var requestEndDate: Instant? = null
        // These starting values are placeholders. They are replaced when the key is read, and
        // otherwise ignored by the defaults constructor because their mask bit stays set.
        var perDeviceActivityTS: Boolean? = false
        var expiresIn: Long? = 0L
        // Bit i stands for constructor parameter i. All bits start set, meaning "use the default",
        // and a cleared bit means the value was supplied; only bits 3 and 4 are ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null status throws at once; an absent status throws later, on either
                // constructor path.
                0 -> status = userSDKSyncStatusAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("status", "status", reader)

                1 -> requestStartDate = nullableInstantAdapter.fromJson(reader)

                2 -> requestEndDate = nullableInstantAdapter.fromJson(reader)

                3 -> {
                    perDeviceActivityTS = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("perDeviceActivityTS",
                            "per_device_activity_ts", reader)

                    // Clears bit 3 (value 8), which marks perDeviceActivityTS as supplied.
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    expiresIn = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("expiresIn", "expires_in", reader)

                    // Clears bit 4 (value 16), which marks expiresIn as supplied.
                    mask0 = mask0 and 0x00000010.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is all bits set minus 8 and 16, so it matches only when both keys were read.
        // For example, {"status":"active","expires_in":60} leaves mask0 at 0xffffffef and takes
        // the reflective path, where perDeviceActivityTS gets the class default.
        return if (mask0 == 0xffffffe7.toInt()) {
            // Constructor call optimized for Kotlin when all parameters are present
            @Suppress("UNCHECKED_CAST")
            UserSDKSyncStateResponse(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                requestStartDate = requestStartDate,
                requestEndDate = requestEndDate,
                perDeviceActivityTS = perDeviceActivityTS!!,
                expiresIn = expiresIn!!
            )
        } else {
            // The parameter list is the five declared parameters followed by an Int mask and the
            // DefaultConstructorMarker, which is the shape of a Kotlin defaults constructor.
            val localConstructor: Constructor<UserSDKSyncStateResponse> =
                this.constructorRef ?:
                    UserSDKSyncStateResponse::class.java.getDeclaredConstructor(UserSDKSyncStatus::class.java,
                    Instant::class.java, Instant::class.java, Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 tells the constructor which parameters to replace with their defaults, and the
            // trailing null fills the marker slot.
            localConstructor.newInstance(
                status ?: throw Util.missingProperty("status", "status", reader),
                requestStartDate,
                requestEndDate,
                perDeviceActivityTS,
                expiresIn,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserSDKSyncStateResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in a fixed order, so both defaulted fields always appear in the
        // output even when they hold their default values.
        writer.beginObject()
        writer.name("status")
        userSDKSyncStatusAdapter.toJson(writer, value_.status)
        writer.name("request_start_date")
        nullableInstantAdapter.toJson(writer, value_.requestStartDate)
        writer.name("request_end_date")
        nullableInstantAdapter.toJson(writer, value_.requestEndDate)
        writer.name("per_device_activity_ts")
        booleanAdapter.toJson(writer, value_.perDeviceActivityTS)
        writer.name("expires_in")
        longAdapter.toJson(writer, value_.expiresIn)
        writer.endObject()
    }
}
