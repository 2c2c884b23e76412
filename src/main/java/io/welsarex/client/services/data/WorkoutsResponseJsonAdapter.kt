/*
 * Converts WorkoutsResponse to and from a JSON object whose only member, workouts, is an array
 * read and written through a Moshi adapter for List<Workout>; any other key is skipped on input.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WorkoutsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WorkoutsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("workouts")

    private val listOfWorkoutAdapter: JsonAdapter<List<Workout>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Workout::class.java),
            emptySet(), "workouts")

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("WorkoutsResponse").append(')') }

    override fun fromJson(reader: JsonReader): WorkoutsResponse {
        var workouts: List<Workout>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails here with unexpectedNull as soon as it is read; if the
                // key repeats, the last list wins.
                0 -> workouts = listOfWorkoutAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("workouts", "workouts", reader)
            }
        }
        reader.endObject()
        // A workouts key that never appeared throws missingProperty only after the whole object
        // has been consumed.
        return WorkoutsResponse(
            workouts ?: throw Util.missingProperty("workouts", "workouts", reader)
        )
    }

    /**
     * Null input throws rather than writing JSON null, and the output always holds exactly one
     * member, workouts.
     */
    override fun toJson(writer: JsonWriter, value_: WorkoutsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("workouts")
        listOfWorkoutAdapter.toJson(writer, value_.workouts)
        writer.endObject()
    }
}
