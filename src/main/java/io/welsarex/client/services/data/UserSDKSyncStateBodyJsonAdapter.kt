/*
 * Converts UserSDKSyncStateBody to and from a JSON object with snake_case keys. Its delegate
 * adapters are resolved once, from the Moshi instance passed to the constructor. fromJson accepts
 * keys in any order by matching each name against options, and it skips keys it does not know.
 * Only tzinfo is required; the other three fields stay null when absent. toJson always writes the
 * four keys in one fixed order, whatever order they were read in.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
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
public class UserSDKSyncStateBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<UserSDKSyncStateBody>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches 0 to 3 in fromJson; a name not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tzinfo",
            "request_start_date", "request_end_date", "granted_permissions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "tzinfo")

    private val nullableInstantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
            emptySet(), "requestStartDate")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "grantedPermissions")

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("UserSDKSyncStateBody").append(')') }

    override fun fromJson(reader: JsonReader): UserSDKSyncStateBody {
        // The locals start as null so that absence can be told apart from a read value; only
        // tzinfo is checked after the loop.
        var tzinfo: String? = null
        var requestStartDate: Instant? = null
        var requestEndDate: Instant? = null
        var grantedPermissions: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for tzinfo fails here at once, while the three other
                // fields take null as a valid value.
                0 -> tzinfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tzinfo",
                    "tzinfo", reader)

                1 -> requestStartDate = nullableInstantAdapter.fromJson(reader)

                2 -> requestEndDate = nullableInstantAdapter.fromJson(reader)

                3 -> grantedPermissions = nullableListOfStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If tzinfo never appeared, missingProperty throws. For example,
        // {"tzinfo":"UTC","extra":1} builds a body with tzinfo "UTC" and three null fields, and
        // the extra key is skipped.
        return UserSDKSyncStateBody(
            tzinfo = tzinfo ?: throw Util.missingProperty("tzinfo", "tzinfo", reader),
            requestStartDate = requestStartDate,
            requestEndDate = requestEndDate,
            grantedPermissions = grantedPermissions
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserSDKSyncStateBody?) {
        // A null top-level value is rejected rather than written as JSON null, so callers that may
        // hold null need the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tzinfo")
        stringAdapter.toJson(writer, value_.tzinfo)
        writer.name("request_start_date")
        nullableInstantAdapter.toJson(writer, value_.requestStartDate)
        writer.name("request_end_date")
        nullableInstantAdapter.toJson(writer, value_.requestEndDate)
        writer.name("granted_permissions")
        nullableListOfStringAdapter.toJson(writer, value_.grantedPermissions)
        writer.endObject()
    }
}
