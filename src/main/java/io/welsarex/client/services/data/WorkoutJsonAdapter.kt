/*
 * Converts Workout objects to and from JSON objects with snake_case keys, using Moshi. The
 * constructor asks the given Moshi for one delegate adapter per value type, and several fields
 * share each adapter. fromJson walks a single JSON object, maps each key to an index through
 * options, and holds the values in locals until the object ends. It then builds the Workout and
 * throws if a required field is absent or null. toJson writes every field back under the same keys
 * in the same order.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

class WorkoutJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Workout>() {
    /**
     * selectName returns a key's position in this list, and fromJson's when branches are numbered
     * to match. For example, "timezone_offset" is index 5, so its value lands in branch 5.
     * Inserting or reordering a key here means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "user_key", "id",
            "title", "calendar_date", "timezone_offset", "average_hr", "max_hr", "distance",
            "time_start", "time_end", "calories", "sport", "hr_zones", "moving_time",
            "total_elevation_gain", "elev_high", "elev_low", "average_speed", "max_speed",
            "average_watts", "device_watts", "max_watts", "weighted_average_watts", "map",
            "provider_id", "source")

    /**
     * One instance serves the required string fields user_id, user_key, id and calendar_date.
     * fromJson turns a JSON null from it into an error rather than storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "userId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Uses the boxed Integer type so a missing or null value can stay null. It is shared by
     * timezone_offset and moving_time.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "timezoneOffset")

    /**
     * Shared by every optional numeric measurement, from average_hr through
     * weighted_average_watts.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "averageHr")

    /**
     * Moshi has no built-in adapter for java.time types, so the Moshi passed in must provide one
     * for Instant or this lookup fails when the adapter is constructed.
     */
    private val nullableInstantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
            emptySet(), "timeStart")

    private val nullableSportAdapter: JsonAdapter<Sport?> = moshi.adapter(Sport::class.java,
            emptySet(), "sport")

    /**
     * hr_zones elements are not typed, so they come back as whatever Moshi's Object adapter
     * yields: maps, lists, strings, booleans or Double numbers.
     */
    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
            "hrZones")

    private val nullableMapDataAdapter: JsonAdapter<MapData?> = moshi.adapter(MapData::class.java,
            emptySet(), "map")

    /**
     * source is required, so fromJson rejects both a null value and a missing key for it.
     */
    private val sourceAdapter: JsonAdapter<Source> = moshi.adapter(Source::class.java, emptySet(),
            "source")
    /**
     * The capacity of 29 is exactly the length of the label built below, so the builder never
     * needs to grow.
     */
    public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Workout").append(')')
    }

    /**
     * Expects the reader to be positioned at the start of a JSON object, and leaves it just past
     * that object's end.
     */
    public override fun fromJson(reader: JsonReader): Workout {
        // Every slot starts as null, so after the loop a null means the key never appeared. If a
        // key appears twice, the later value overwrites the earlier one.
        var userId: String? = null
        var userKey: String? = null
        var id: String? = null
        var title: String? = null
        var calendarDate: String? = null
        var averageHr: Double? = null
        var maxHr: Double? = null
        var distance: Double? = null
        var timeStart: Instant? = null
        var timeEnd: Instant? = null
        var calories: Double? = null
        var sport: Sport? = null
        var hrZones: List<Any>? = null
        var movingTime: Int? = null
        var totalElevationGain: Double? = null
        var elevHigh: Double? = null
        var elevLow: Double? = null
        var averageSpeed: Double? = null
        var maxSpeed: Double? = null
        var averageWatts: Double? = null
        var deviceWatts: Double? = null
        var maxWatts: Double? = null
        var weightedAverageWatts: Double? = null
        var map: MapData? = null
        var providerId: String? = null
        var source: Source? = null
        var timezoneOffset: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys are matched by position in options, and a return of -1 means the key is not in
            // the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the next hasNext call starts at the next key.
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a required field fails here at once, and the error names
                    // both the Kotlin property and the JSON key.
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "user_id", reader)
                }

                1 -> {
                    userKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userKey",
                            "user_key", reader)
                }

                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }

                3 -> {
                    // For title, an explicit null and a missing key both leave it null, so the
                    // resulting Workout cannot tell them apart.
                    title = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    calendarDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "calendarDate", "calendar_date", reader)
                }

                5 -> {
                    timezoneOffset = nullableIntAdapter.fromJson(reader)
                }

                6 -> {
                    averageHr = nullableDoubleAdapter.fromJson(reader)
                }

                7 -> {
                    maxHr = nullableDoubleAdapter.fromJson(reader)
                }

                8 -> {
                    distance = nullableDoubleAdapter.fromJson(reader)
                }

                9 -> {
                    timeStart = nullableInstantAdapter.fromJson(reader)
                }

                10 -> {
                    timeEnd = nullableInstantAdapter.fromJson(reader)
                }

                11 -> {
                    calories = nullableDoubleAdapter.fromJson(reader)
                }

                12 -> {
                    sport = nullableSportAdapter.fromJson(reader)
                }

                13 -> {
                    hrZones = nullableListOfAnyAdapter.fromJson(reader)
                }

                14 -> {
                    movingTime = nullableIntAdapter.fromJson(reader)
                }

                15 -> {
                    totalElevationGain = nullableDoubleAdapter.fromJson(reader)
                }

                16 -> {
                    elevHigh = nullableDoubleAdapter.fromJson(reader)
                }

                17 -> {
                    elevLow = nullableDoubleAdapter.fromJson(reader)
                }

                18 -> {
                    averageSpeed = nullableDoubleAdapter.fromJson(reader)
                }

                19 -> {
                    maxSpeed = nullableDoubleAdapter.fromJson(reader)
                }

                20 -> {
                    averageWatts = nullableDoubleAdapter.fromJson(reader)
                }

                21 -> {
                    deviceWatts = nullableDoubleAdapter.fromJson(reader)
                }

                22 -> {
                    maxWatts = nullableDoubleAdapter.fromJson(reader)
                }

                23 -> {
                    weightedAverageWatts = nullableDoubleAdapter.fromJson(reader)
                }

                24 -> {
                    map = nullableMapDataAdapter.fromJson(reader)
                }

                25 -> {
                    providerId = nullableStringAdapter.fromJson(reader)
                }

                26 -> {
                    // source gets its own adapter rather than the string one, but follows the same
                    // rule: a null value throws straight away.
                    source = sourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
                            "source", reader)
                }
            }
        }
        // endObject must run before the Workout is built, so a malformed object fails even when
        // all fields are present.
        reader.endObject()
        // The required fields are checked in argument order, so an object lacking both user_id and
        // id reports only user_id. The optional fields pass through as read, null included.
        return Workout(
                userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
                userKey = userKey ?: throw Util.missingProperty("userKey", "user_key", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title,
                calendarDate = calendarDate ?: throw Util.missingProperty("calendarDate",
                        "calendar_date", reader),
                timezoneOffset = timezoneOffset,
                averageHr = averageHr,
                maxHr = maxHr,
                distance = distance,
                timeStart = timeStart,
                timeEnd = timeEnd,
                calories = calories,
                sport = sport,
                hrZones = hrZones,
                movingTime = movingTime,
                totalElevationGain = totalElevationGain,
                elevHigh = elevHigh,
                elevLow = elevLow,
                averageSpeed = averageSpeed,
                maxSpeed = maxSpeed,
                averageWatts = averageWatts,
                deviceWatts = deviceWatts,
                maxWatts = maxWatts,
                weightedAverageWatts = weightedAverageWatts,
                map = map,
                providerId = providerId,
                source = source ?: throw Util.missingProperty("source", "source", reader)
        )
    }

    /**
     * Emits a full object for a non-null Workout, writing the optional fields as JSON nulls when
     * they are empty.
     */
    public override fun toJson(writer: JsonWriter, value_: Workout?) {
        // A null Workout is rejected rather than written as JSON null. Callers that need null
        // support must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, so a written Workout reads back into
        // equal field values by the same adapter.
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("user_key")
        stringAdapter.toJson(writer, value_.userKey)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        // When title is null the nullable adapter writes a JSON null. Moshi's JsonWriter drops
        // both the name and the null unless serializeNulls is enabled, so optional keys can vanish
        // from the output.
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("calendar_date")
        stringAdapter.toJson(writer, value_.calendarDate)
        writer.name("timezone_offset")
        nullableIntAdapter.toJson(writer, value_.timezoneOffset)
        writer.name("average_hr")
        nullableDoubleAdapter.toJson(writer, value_.averageHr)
        writer.name("max_hr")
        nullableDoubleAdapter.toJson(writer, value_.maxHr)
        writer.name("distance")
        nullableDoubleAdapter.toJson(writer, value_.distance)
        writer.name("time_start")
        nullableInstantAdapter.toJson(writer, value_.timeStart)
        writer.name("time_end")
        nullableInstantAdapter.toJson(writer, value_.timeEnd)
        writer.name("calories")
        nullableDoubleAdapter.toJson(writer, value_.calories)
        writer.name("sport")
        nullableSportAdapter.toJson(writer, value_.sport)
        writer.name("hr_zones")
        nullableListOfAnyAdapter.toJson(writer, value_.hrZones)
        writer.name("moving_time")
        nullableIntAdapter.toJson(writer, value_.movingTime)
        writer.name("total_elevation_gain")
        nullableDoubleAdapter.toJson(writer, value_.totalElevationGain)
        writer.name("elev_high")
        nullableDoubleAdapter.toJson(writer, value_.elevHigh)
        writer.name("elev_low")
        nullableDoubleAdapter.toJson(writer, value_.elevLow)
        writer.name("average_speed")
        nullableDoubleAdapter.toJson(writer, value_.averageSpeed)
        writer.name("max_speed")
        nullableDoubleAdapter.toJson(writer, value_.maxSpeed)
        writer.name("average_watts")
        nullableDoubleAdapter.toJson(writer, value_.averageWatts)
        writer.name("device_watts")
        nullableDoubleAdapter.toJson(writer, value_.deviceWatts)
        writer.name("max_watts")
        nullableDoubleAdapter.toJson(writer, value_.maxWatts)
        writer.name("weighted_average_watts")
        nullableDoubleAdapter.toJson(writer, value_.weightedAverageWatts)
        writer.name("map")
        nullableMapDataAdapter.toJson(writer, value_.map)
        writer.name("provider_id")
        nullableStringAdapter.toJson(writer, value_.providerId)
        writer.name("source")
        // source and the other required fields are non-null in Workout, so they are always written
        // with real values.
        sourceAdapter.toJson(writer, value_.source)
        writer.endObject()
    }
}
