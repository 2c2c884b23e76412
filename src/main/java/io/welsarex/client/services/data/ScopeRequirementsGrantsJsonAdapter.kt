/*
 * Converts ScopeRequirementsGrants to and from a JSON object with user_granted and user_denied
 * keys, using one shared ScopeRequirements adapter for both. Both keys are required and must be
 * non-null, unknown keys are skipped, and writing always emits both keys in this order.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ScopeRequirementsGrantsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ScopeRequirementsGrants>() {
  /**
   * Indexes 0 and 1 match the cases in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_granted", "user_denied")

  /**
   * A single adapter serves both fields because they share one type.
   */
  private val scopeRequirementsAdapter: JsonAdapter<ScopeRequirements> =
      moshi.adapter(ScopeRequirements::class.java, emptySet(), "userGranted")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ScopeRequirementsGrants").append(')') }

  override fun fromJson(reader: JsonReader): ScopeRequirementsGrants {
    var userGranted: ScopeRequirements? = null
    var userDenied: ScopeRequirements? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null fails at once, while a missing key fails only after the whole object
        // has been read.
        0 -> userGranted = scopeRequirementsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userGranted", "user_granted", reader)
        1 -> userDenied = scopeRequirementsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userDenied", "user_denied", reader)
      }
    }
    reader.endObject()
    // Both checks run after endObject, so the error for a missing key comes after the full object
    // is consumed.
    return ScopeRequirementsGrants(
        userGranted = userGranted ?: throw Util.missingProperty("userGranted",
            "user_granted", reader),
        userDenied = userDenied ?: throw Util.missingProperty("userDenied",
            "user_denied", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: ScopeRequirementsGrants?) {
    // Null input is refused; wrap with nullSafe() to write JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_granted")
    scopeRequirementsAdapter.toJson(writer, value.userGranted)
    writer.name("user_denied")
    scopeRequirementsAdapter.toJson(writer, value.userDenied)
    writer.endObject()
  }
}
