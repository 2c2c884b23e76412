/*
 * Converts LinkResponse to and from JSON, mapping snake_case keys such as redirect_url and
 * provider_mfa to the class's properties. fromJson decodes state as a required value and four
 * optional values, tracking in mask0 which optional keys appeared. When all four were present, the
 * mask selects the plain constructor. Otherwise it selects a cached reflective constructor that
 * applies the class defaults for the missing ones. toJson writes all five keys in the same order
 * and leaves null handling to the writer's serializeNulls setting.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinkResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LinkResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("state", "redirect_url",
      "error_type", "error", "provider_mfa")

  /**
   * Decoding of LinkResponse.State values is delegated to whatever adapter Moshi supplies for that
   * type.
   */
  private val stateAdapter: JsonAdapter<LinkResponse.State> = moshi.adapter(LinkResponse.State::class.java,
      emptySet(), "state")

  /**
   * This single nullable string adapter serves redirect_url, error_type and error alike.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "redirectUrl")

  private val nullableProviderMFAAdapter: JsonAdapter<LinkResponse.ProviderMFA?> =
      moshi.adapter(LinkResponse.ProviderMFA::class.java, emptySet(), "providerMFA")

  @Volatile
  private var constructorRef: Constructor<LinkResponse>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LinkResponse").append(')') }

  override fun fromJson(reader: JsonReader): LinkResponse {
    var state: LinkResponse.State? = null
    var redirectUrl: String? = null
    var errorType: String? = null
    var error: String? = null
    var providerMFA: LinkResponse.ProviderMFA? = null
    // Bits 0x2, 0x4, 0x8 and 0x10 match constructor parameters 1 to 4; state is required and has
    // no bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
              reader)
        1 -> {
          redirectUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000002.inv())
        }
        2 -> {
          errorType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000004.inv())
        }
        3 -> {
          error = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000008.inv())
        }
        4 -> {
          providerMFA = nullableProviderMFAAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000010.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x1e is 0x2|0x4|0x8|0x10, so this holds only when all four optional keys were seen. For
    // example, a body with only state and error leaves mask0 as -1 with just 0x8 cleared, which
    // fails this check and goes to the reflective constructor.
    if (mask0 == (0x0000001e.inv())) {
      return LinkResponse(
        state = state ?: throw Util.missingProperty("state", "state", reader),
        redirectUrl = redirectUrl,
        errorType = errorType,
        error = error,
        providerMFA = providerMFA
      )
    } else {
      val localConstructor: Constructor<LinkResponse> = this.constructorRef ?:
          LinkResponse::class.java.getDeclaredConstructor(LinkResponse.State::class.java,
          String::class.java, String::class.java, String::class.java,
          LinkResponse.ProviderMFA::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter, and mask0 tells the constructor which
      // arguments to replace with defaults.
      return localConstructor.newInstance(
          state ?: throw Util.missingProperty("state", "state", reader),
          redirectUrl,
          errorType,
          error,
          providerMFA,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LinkResponse?) {
    // Null input is rejected here rather than being written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    stateAdapter.toJson(writer, value_.state)
    writer.name("redirect_url")
    nullableStringAdapter.toJson(writer, value_.redirectUrl)
    writer.name("error_type")
    nullableStringAdapter.toJson(writer, value_.errorType)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.name("provider_mfa")
    nullableProviderMFAAdapter.toJson(writer, value_.providerMFA)
    writer.endObject()
  }
}
