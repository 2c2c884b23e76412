/*
 * Converts body measurement records to and from JSON with snake_case keys. fromJson collects each
 * known key into a local variable and skips unknown ones; if a key appears more than once, the
 * last value wins. It then builds the record through its constructor with no default arguments.
 * user_id, id, calendar_date and source are required and must be non-null, while weight and fat
 * may be null or absent. toJson writes all six keys in a fixed order.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BodyDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BodyData>() {
  /**
   * Indexes 0 to 5 here correspond to the branches in fromJson's when; reordering one without the
   * other mixes up fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "id", "calendar_date",
      "weight", "fat", "source")

  /**
   * userId, id and calendarDate all share this single non-null String adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "weight")

  private val sourceAdapter: JsonAdapter<Source> = moshi.adapter(Source::class.java, emptySet(),
      "source")

  override fun toString(): String {
    return buildString(30) {
        append("GeneratedJsonAdapter(BodyData)")
      }
  }

  public override fun fromJson(reader: JsonReader): BodyData {
    var userId: String? = null
    var id: String? = null
    var calendarDate: String? = null
    var weight: Double? = null
    var fat: Double? = null
    var source: Source? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required key present with a JSON null value throws unexpectedNull immediately, naming
        // both the Kotlin property and the JSON key.
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "user_id", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> calendarDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("calendarDate",
            "calendar_date", reader)
        // weight and fat accept JSON null and stay null when absent.
        3 -> weight = nullableDoubleAdapter.fromJson(reader)
        4 -> fat = nullableDoubleAdapter.fromJson(reader)
        5 -> source = sourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values still null at this point were never seen in the input and raise
    // missingProperty.
    return BodyData(
      userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
      id = id ?: throw Util.missingProperty("id", "id", reader),
      calendarDate = calendarDate ?: throw Util.missingProperty("calendarDate", "calendar_date",
          reader),
      weight = weight,
      fat = fat,
      source = source ?: throw Util.missingProperty("source", "source", reader)
    )
  }

  /**
   * A null record is rejected; callers wrap the adapter with nullSafe to allow one.
   */
  public override fun toJson(writer: JsonWriter, value_: BodyData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("calendar_date")
    stringAdapter.toJson(writer, value_.calendarDate)
    writer.name("weight")
    nullableDoubleAdapter.toJson(writer, value_.weight)
    writer.name("fat")
    nullableDoubleAdapter.toJson(writer, value_.fat)
    writer.name("source")
    sourceAdapter.toJson(writer, value_.source)
    writer.endObject()
  }
}
