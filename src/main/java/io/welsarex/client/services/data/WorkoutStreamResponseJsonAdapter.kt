/*
 * Converts WorkoutStreamResponse to and from a JSON object with ten array members: integer time
 * values and nine Double series such as cadence, altitude and heartrate. fromJson reads members in
 * any order through the options table and hands each array to one of two list adapters. It records
 * in a bit mask which members arrived. When all ten are present it calls the primary constructor
 * directly; otherwise it uses a reflectively found defaults constructor cached in constructorRef.
 * toJson writes all ten members back in a fixed order under their JSON names.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WorkoutStreamResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<WorkoutStreamResponse>() {
    /**
     * Index order here is the contract with the when branches in fromJson: selectName returns 0
     * for time through 9 for resistance and -1 for any other name, so reordering or inserting a
     * name means renumbering those branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time", "cadence", "altitude",
            "velocity_smooth", "heartrate", "lat", "lng", "distance", "power", "resistance")

    private val listOfIntAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "time")

    /**
     * One adapter serves all nine Double series; the field name passed is cadence's even when it
     * reads the other eight.
     */
    private val listOfDoubleAdapter: JsonAdapter<List<Double>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
            emptySet(), "cadence")

    /**
     * Holds the defaults constructor after its first reflective lookup; Volatile makes a stored
     * reference visible across threads, and two concurrent first calls would just both do the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WorkoutStreamResponse>? = null

    /**
     * 43 is the exact length of the result, GeneratedJsonAdapter(WorkoutStreamResponse), used as
     * the builder's initial capacity.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("WorkoutStreamResponse").append(')') }

    override fun fromJson(reader: JsonReader): WorkoutStreamResponse {
        var time: List<Int>? = null
        var cadence: List<Double>? = null
        var altitude: List<Double>? = null
        var velocitySmooth: List<Double>? = null
        var heartrate: List<Double>? = null
        var lat: List<Double>? = null
        var lng: List<Double>? = null
        var distance: List<Double>? = null
        var power: List<Double>? = null
        var resistance: List<Double>? = null
        // Starts with all 32 bits set, and each member read clears its own bit (time is bit 0 with
        // value 1, up to resistance at bit 9 with value 512), so a low bit still set later means
        // that member never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails at once, naming both the Kotlin property and the
                    // JSON key, so a cleared bit always means a non-null list; a repeated key
                    // overwrites the earlier list.
                    time = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
                            "time", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    cadence = listOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cadence",
                            "cadence", reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    altitude = listOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("altitude",
                            "altitude", reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    velocitySmooth = listOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("velocitySmooth",
                            "velocity_smooth", reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    heartrate = listOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("heartrate",
                            "heartrate", reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    lat = listOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat",
                            reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    lng = listOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng",
                            reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    distance = listOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance",
                            "distance", reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    power = listOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("power",
                            "power", reader)
                    mask0 = mask0 and (256.inv())
                }
                9 -> {
                    resistance = listOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resistance",
                            "resistance", reader)
                    mask0 = mask0 and (512.inv())
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 is -1 with its low ten bits cleared, so equality means every member was read
        // and the non-null assertions below cannot fail. Example: if only power is missing, bit 8
        // stays set, mask0 is 0xfffffd00, and the else branch runs.
        if (mask0 == 0xfffffc00.toInt()) {
            return WorkoutStreamResponse(
                time!!,
                cadence!!,
                altitude!!,
                velocitySmooth!!,
                heartrate!!,
                lat!!,
                lng!!,
                distance!!,
                power!!,
                resistance!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<WorkoutStreamResponse> =
                constructorRef ?: WorkoutStreamResponse::class.java.getDeclaredConstructor(
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Kotlin's defaults constructor takes the ten values, then the mask, then a marker
            // passed as null; each set bit makes it use that parameter's default instead of the
            // passed value, which is null for every member not read.
            return localConstructor.newInstance(
                time,
                cadence,
                altitude,
                velocitySmooth,
                heartrate,
                lat,
                lng,
                distance,
                power,
                resistance,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WorkoutStreamResponse?) {
        // Refuses null instead of writing a JSON null; callers that need null output must use the
        // adapter from nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every member is written, in options order, through the same list adapters used for
        // reading, so the output carries every key fromJson looks for.
        writer.beginObject()
        writer.name("time")
        listOfIntAdapter.toJson(writer, value_.time)
        writer.name("cadence")
        listOfDoubleAdapter.toJson(writer, value_.cadence)
        writer.name("altitude")
        listOfDoubleAdapter.toJson(writer, value_.altitude)
        writer.name("velocity_smooth")
        listOfDoubleAdapter.toJson(writer, value_.velocitySmooth)
        writer.name("heartrate")
        listOfDoubleAdapter.toJson(writer, value_.heartrate)
        writer.name("lat")
        listOfDoubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        listOfDoubleAdapter.toJson(writer, value_.lng)
        writer.name("distance")
        listOfDoubleAdapter.toJson(writer, value_.distance)
        writer.name("power")
        listOfDoubleAdapter.toJson(writer, value_.power)
        writer.name("resistance")
        listOfDoubleAdapter.toJson(writer, value_.resistance)
        writer.endObject()
    }
}
