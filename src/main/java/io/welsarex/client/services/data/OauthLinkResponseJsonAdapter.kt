/*
 * Converts OauthLinkResponse to and from JSON by hand, delegating each value to a Moshi adapter
 * for its type. fromJson walks the object, gathers fields into nullable locals and then builds the
 * response, failing if is_active or id is null or absent. toJson writes every property back under
 * its snake_case key in a fixed order.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OauthLinkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OauthLinkResponse>() {
  /**
   * selectName returns positions in this list, so index 7 is is_active and 8 is id; reordering
   * keys without the when branches would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "slug", "description",
      "logo", "group", "oauth_url", "auth_type", "is_active", "id")

  /**
   * One adapter serves all seven optional string fields, so a JSON null or a missing key leaves
   * that field null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isActive")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Capacity 39 is the exact length: 21 for the prefix, 17 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("OauthLinkResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): OauthLinkResponse {
    var name: String? = null
    var slug: String? = null
    var description: String? = null
    var logo: String? = null
    var group: String? = null
    var oauthUrl: String? = null
    var authType: String? = null
    // Kept nullable so a key that never appeared can be told apart from a parsed false after the
    // loop.
    var isActive: Boolean? = null
    var id: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> slug = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> logo = nullableStringAdapter.fromJson(reader)
        4 -> group = nullableStringAdapter.fromJson(reader)
        5 -> oauthUrl = nullableStringAdapter.fromJson(reader)
        6 -> authType = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for is_active fails here at once, while a missing key fails only
        // after the loop in missingProperty.
        7 -> isActive = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isActive", "is_active", reader)
        8 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its value are consumed, so the next hasNext call starts at
          // the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OauthLinkResponse(
        name = name,
        slug = slug,
        description = description,
        logo = logo,
        group = group,
        oauthUrl = oauthUrl,
        authType = authType,
        isActive = isActive ?: throw Util.missingProperty("isActive", "is_active", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OauthLinkResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Null strings are handed to the writer as null, and Moshi's serializeNulls setting decides
    // whether their names are written.
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value.slug)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("logo")
    nullableStringAdapter.toJson(writer, value.logo)
    writer.name("group")
    nullableStringAdapter.toJson(writer, value.group)
    writer.name("oauth_url")
    nullableStringAdapter.toJson(writer, value.oauthUrl)
    writer.name("auth_type")
    nullableStringAdapter.toJson(writer, value.authType)
    writer.name("is_active")
    booleanAdapter.toJson(writer, value.isActive)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
