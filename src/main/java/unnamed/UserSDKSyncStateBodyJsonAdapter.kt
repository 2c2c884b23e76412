/*
 * Maps UserSDKSyncStateBody to and from a JSON object with the keys tzinfo, request_start_date and
 * request_end_date. fromJson collects the fields into locals in any order and builds the object
 * once the object ends. toJson writes all three keys in a fixed order. Instant conversion is left
 * to whatever Instant adapter the given Moshi supplies.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

internal class UserSDKSyncStateBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserSDKSyncStateBody>() {
  /**
   * The key order here fixes the indexes that fromJson's branches test (0 tzinfo, 1 start date, 2
   * end date), so the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tzinfo", "request_start_date",
      "request_end_date")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tzinfo")

  private val nullableInstantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
      emptySet(), "requestStartDate")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UserSDKSyncStateBody").append(')')
    }

  override fun fromJson(reader: JsonReader): UserSDKSyncStateBody {
    var tzinfo: String? = null
    var requestStartDate: Instant? = null
    var requestEndDate: Instant? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for tzinfo fails here, and a repeated key keeps the last value
        // read.
        0 -> tzinfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tzinfo", "tzinfo",
            reader)
        1 -> requestStartDate = nullableInstantAdapter.fromJson(reader)
        2 -> requestEndDate = nullableInstantAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A tzinfo key that never appeared fails here, while absent dates stay null.
    return UserSDKSyncStateBody(
        tzinfo = tzinfo ?: throw Util.missingProperty("tzinfo", "tzinfo", reader),
        requestStartDate = requestStartDate,
        requestEndDate = requestEndDate,
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserSDKSyncStateBody?) {
    // A null body is rejected outright.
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
    writer.endObject()
  }
}
