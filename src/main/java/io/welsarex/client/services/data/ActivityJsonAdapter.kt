/*
 * Converts Activity values to and from JSON objects with snake_case keys through Moshi. The three
 * delegate adapters are taken from the Moshi instance once, at construction, and shared by every
 * call. fromJson matches each key against a fixed options table by index and sends its value to
 * one delegate adapter. toJson writes all eleven keys in the same order. user_id, id,
 * calendar_date and source must be present and non-null, while the eight numeric fields may be
 * missing or null.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "RedundantVisibilityModifier",
)
internal class ActivityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Activity>() {
  /**
   * The position of each name is the index that selectName returns, so this order must stay in
   * step with the when branches 0 to 10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "id",
      "calendar_date", "calories_total", "calories_active", "steps", "distance", "low", "medium",
      "high", "source")

  /**
   * One String adapter serves user_id, id and calendar_date.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "userId")

  /**
   * javaObjectType asks for boxed Double, so a JSON null can come back as a Kotlin null; the eight
   * numeric fields share this adapter.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "caloriesTotal")

  private val sourceAdapter: JsonAdapter<Source> = moshi.adapter(Source::class.java, emptySet(),
      "source")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Activity").append(')') }

  @Suppress("UNCHECKED_CAST", "LocalVariableName")
  override fun fromJson(reader: JsonReader): Activity {
    var userId: String? = null
    var id: String? = null
    var calendarDate: String? = null
    var caloriesTotal: Double? = null
    var caloriesActive: Double? = null
    var steps: Double? = null
    var distance: Double? = null
    var low: Double? = null
    var medium: Double? = null
    var high: Double? = null
    var source: Source? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, a key "steps" yields 5 and an unknown key yields -1; if a key repeats, the
      // later value overwrites the earlier one.
      when (reader.selectName(this.options)) {
        // An explicit JSON null throws unexpectedNull here, while a key that never appears is
        // caught only after the loop by missingProperty.
        0 -> userId = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userId", "user_id", reader)
        1 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        2 -> calendarDate = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("calendarDate", "calendar_date", reader)
        // Null or absent numeric values stay null, and Activity accepts them as they are.
        3 -> caloriesTotal = this.nullableDoubleAdapter.fromJson(reader)
        4 -> caloriesActive = this.nullableDoubleAdapter.fromJson(reader)
        5 -> steps = this.nullableDoubleAdapter.fromJson(reader)
        6 -> distance = this.nullableDoubleAdapter.fromJson(reader)
        7 -> low = this.nullableDoubleAdapter.fromJson(reader)
        8 -> medium = this.nullableDoubleAdapter.fromJson(reader)
        9 -> high = this.nullableDoubleAdapter.fromJson(reader)
        10 -> source = this.sourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
            "source", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next name or at the
          // end of the object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the four required fields are checked here, and a missing one throws missingProperty
    // naming both the Kotlin and the JSON name.
    return Activity(
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        calendarDate = calendarDate ?: throw Util.missingProperty("calendarDate", "calendar_date",
            reader),
        caloriesTotal = caloriesTotal,
        caloriesActive = caloriesActive,
        steps = steps,
        distance = distance,
        low = low,
        medium = medium,
        high = high,
        source = source ?: throw Util.missingProperty("source", "source", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Activity?) {
    // A null Activity cannot be written directly; callers need the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    this.stringAdapter.toJson(writer, value_.userId)
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("calendar_date")
    this.stringAdapter.toJson(writer, value_.calendarDate)
    writer.name("calories_total")
    // Whether a null value is written out or its key dropped depends on the writer's
    // serializeNulls setting.
    this.nullableDoubleAdapter.toJson(writer, value_.caloriesTotal)
    writer.name("calories_active")
    this.nullableDoubleAdapter.toJson(writer, value_.caloriesActive)
    writer.name("steps")
    this.nullableDoubleAdapter.toJson(writer, value_.steps)
    writer.name("distance")
    this.nullableDoubleAdapter.toJson(writer, value_.distance)
    writer.name("low")
    this.nullableDoubleAdapter.toJson(writer, value_.low)
    writer.name("medium")
    this.nullableDoubleAdapter.toJson(writer, value_.medium)
    writer.name("high")
    this.nullableDoubleAdapter.toJson(writer, value_.high)
    writer.name("source")
    this.sourceAdapter.toJson(writer, value_.source)
    writer.endObject()
  }
}
