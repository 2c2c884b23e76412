/*
 * Converts ActivitiesResponse to and from JSON with Moshi, using one "activity" key that holds a
 * list of Activity objects and handing that list to a nested list adapter. fromJson matches field
 * names against the options table, skips unknown ones, and fails if activity is absent or null;
 * toJson writes the same single key.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("SpellCheckingInspection")
class ActivitiesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivitiesResponse>() {

    /**
     * selectName returns 0 for "activity" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activity")

    private val listOfActivityAdapter: JsonAdapter<List<Activity>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Activity::class.java),
            emptySet(), "activity")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ActivitiesResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ActivitiesResponse {
        var activity: List<Activity>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for activity throws rather than producing a response.
                0 ->
                    activity = listOfActivityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activity", "activity", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, activity is still null here and missingProperty throws.
        return ActivitiesResponse(
            activity = activity ?: throw Util.missingProperty("activity", "activity", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActivitiesResponse?) {
        if (value_ == null) {
            // Null values are rejected; writing null needs the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("activity")
        listOfActivityAdapter.toJson(writer, value_.activity)
        writer.endObject()
    }
}
