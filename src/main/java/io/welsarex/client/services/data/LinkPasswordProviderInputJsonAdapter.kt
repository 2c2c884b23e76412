/*
 * Converts LinkPasswordProviderInput to and from JSON objects with the keys username, password and
 * region, using Moshi. fromJson matches each key against the options table and decodes its value
 * with a per-type adapter. It also records in a bit mask whether region appeared. That mask
 * decides between the plain constructor and a reflective one that lets the class fill in its own
 * default for region. toJson always writes all three keys in a fixed order.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinkPasswordProviderInputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LinkPasswordProviderInput>() {
  /**
   * The index of each name here is what selectName returns, so this order must stay aligned with
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username", "password",
      "region")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "region")

  /**
   * Reflective constructor looked up on first use and then reused; it is volatile so a reference
   * stored by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<LinkPasswordProviderInput>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("LinkPasswordProviderInput").append(')') }

  override fun fromJson(reader: JsonReader): LinkPasswordProviderInput {
    var username: String? = null
    var password: String? = null
    var region: String? = null
    // Every bit starts set; clearing bit 0x4 (parameter index 2) marks that region was present,
    // even when its value was an explicit null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for a required string fails here, while an absent key fails later
        // through missingProperty.
        0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        2 -> {
          region = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000004.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when region was read, which leaves -1 with just bit 0x4 cleared.
    if (mask0 == (0x00000004.inv())) {
      return LinkPasswordProviderInput(
        username = username ?: throw Util.missingProperty("username", "username", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        region = region
      )
    } else {
      // Passing mask0 with bit 0x4 still set tells this constructor to use the class default for
      // region.
      val localConstructor: Constructor<LinkPasswordProviderInput> = this.constructorRef ?:
          LinkPasswordProviderInput::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          username ?: throw Util.missingProperty("username", "username", reader),
          password ?: throw Util.missingProperty("password", "password", reader),
          region,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LinkPasswordProviderInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("region")
    nullableStringAdapter.toJson(writer, value_.region)
    writer.endObject()
  }
}
