/*
 * Converts MapData to and from JSON with Moshi, mapping the summary_polyline key to
 * summaryPolyline. No mask or reflective constructor is involved: all three values go straight to
 * the MapData constructor. As a result, id is mandatory and either polyline ends up null when its
 * key is absent or null.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
public class MapDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MapData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "polyline",
        "summary_polyline")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    /**
     * One nullable string adapter serves both polyline fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "polyline")

    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("MapData").append(')') }

    override fun fromJson(reader: JsonReader): MapData = with(reader) {

        var id: String? = null
        var polyline: String? = null
        var summaryPolyline: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                // A null id throws here, and if the key never appears, construction throws
                // missingProperty instead.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> polyline = nullableStringAdapter.fromJson(reader)
                // Repeated keys are not rejected; a later occurrence overwrites the earlier value.
                2 -> summaryPolyline = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        return MapData(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            polyline = polyline,
            summaryPolyline = summaryPolyline
        )

    }

    /**
     * Keys are always written in the order id, polyline, summary_polyline, whatever order the
     * input had.
     */
    override fun toJson(writer: JsonWriter, value_: MapData?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("polyline")
        nullableStringAdapter.toJson(writer, value_.polyline)

        writer.name("summary_polyline")
        nullableStringAdapter.toJson(writer, value_.summaryPolyline)

        writer.endObject()
    }
}
