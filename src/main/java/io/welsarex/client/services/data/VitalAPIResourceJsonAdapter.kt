/*
 * Reads a VitalAPIResource from a bare JSON string and writes back its rawValue. A null value is
 * written as a JSON null.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class VitalAPIResourceJsonAdapter : JsonAdapter<VitalAPIResource>() {
    override fun fromJson(reader: JsonReader): VitalAPIResource? {
        return VitalAPIResource(reader.nextString())
    }

    override fun toJson(writer: JsonWriter, value: VitalAPIResource?) {
        if (value != null) {
            writer.value(value.rawValue)
        } else {
            writer.nullValue()
        }
    }
}
