/*
 * Converts LinkResponse.ProviderMFA to and from a JSON object with the keys "method" and "hint".
 * Each value is handed to an adapter taken from the given Moshi instance. fromJson reads the keys
 * in any order into locals and builds the object only after the object closes, so both keys must
 * be present and non-null. toJson always writes method, then hint.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LinkResponse_ProviderMFAJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LinkResponse.ProviderMFA>() {
  /**
   * The order of the keys matters: selectName returns 0 for "method" and 1 for "hint", and the
   * when branches in fromJson depend on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("method", "hint")

  private val methodAdapter: JsonAdapter<LinkResponse.ProviderMFA.Method> =
      moshi.adapter(LinkResponse.ProviderMFA.Method::class.java, emptySet(), "method")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "hint")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("LinkResponse.ProviderMFA").append(')') }

  public override fun fromJson(reader: JsonReader): LinkResponse.ProviderMFA {
    var method: LinkResponse.ProviderMFA.Method? = null
    var hint: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails at once through unexpectedNull. If the key appears twice, the later
        // value overwrites the earlier one.
        0 -> method = methodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method",
            reader)
        1 -> hint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hint", "hint",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are skipped, so the reader stays lined up on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after endObject, so a missing key is reported once the whole object
    // has been read.
    return LinkResponse.ProviderMFA(
        method = method ?: throw Util.missingProperty("method", "method", reader),
        hint = hint ?: throw Util.missingProperty("hint", "hint", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: LinkResponse.ProviderMFA?) {
    if (value_ == null) {
      // A null value is refused here; to write a JSON null, the caller must wrap this adapter with
      // nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("method")
    methodAdapter.toJson(writer, value_.method)
    writer.name("hint")
    stringAdapter.toJson(writer, value_.hint)
    writer.endObject()
  }
}
