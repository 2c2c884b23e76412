/*
 * Converts a UserConnectionsResponse to and from a JSON object whose single key, providers, holds
 * a list that is converted element by element through Moshi's UserConnection adapter. When
 * providers is present, fromJson calls the normal constructor. When it is absent, fromJson uses a
 * reflective constructor that takes a mask of missing parameters, and it caches that constructor
 * after the first lookup.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserConnectionsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserConnectionsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("providers")

  private val listOfUserConnectionAdapter: JsonAdapter<List<UserConnection>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserConnection::class.java),
      emptySet(), "providers")

  @Volatile
  private var constructorRef: Constructor<UserConnectionsResponse>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("UserConnectionsResponse").append(')') }

  override fun fromJson(reader: JsonReader): UserConnectionsResponse {
    var providers: List<UserConnection>? = null
    // Starts with every bit set. A set bit means "parameter not supplied", and bit 0 stands for
    // providers.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          providers = listOfUserConnectionAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("providers", "providers", reader)
          // Clears bit 0, so that -1 and the inverse of 1 give 0xFFFFFFFE.
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffe only when providers was read, and then the ordinary constructor
    // is enough. For {}, the mask stays at -1 and control takes the else branch.
    if (mask0 == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return UserConnectionsResponse(
          providers = providers as List<UserConnection>
      )
    } else {
      // Looks up the constructor taking (List, Int mask, marker). Passing null providers with bit
      // 0 still set leaves that parameter to the constructor's default handling.
      val localConstructor: Constructor<UserConnectionsResponse> = this.constructorRef ?:
          UserConnectionsResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(providers, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: UserConnectionsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // providers is always written, even when the object was built with its default.
    writer.beginObject()
    writer.name("providers")
    listOfUserConnectionAdapter.toJson(writer, value.providers)
    writer.endObject()
  }
}
