/*
 * Converts a UserConnection to and from a JSON object with snake_case keys. The constructor asks
 * Moshi once for the delegate adapters that each field needs. fromJson reads the keys in any order
 * into local nullable variables, chosen by their index in options, and then builds the object.
 * toJson always writes all six keys in a fixed order. Every field is required and must not be
 * null.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

class UserConnectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserConnection>() {
  /**
   * The order of these names fixes the indices that selectName returns: 0 is name and 5 is
   * created_on. If you reorder this list, you must also renumber the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "slug", "logo", "status",
      "resource_availability", "created_on")

  /**
   * This one String adapter is used for both name and logo. The "name" argument only labels the
   * adapter for Moshi.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val providerSlugAdapter: JsonAdapter<ProviderSlug> =
      moshi.adapter(ProviderSlug::class.java, emptySet(), "slug")

  private val userConnectionStatusAdapter: JsonAdapter<UserConnectionStatus> =
      moshi.adapter(UserConnectionStatus::class.java, emptySet(), "status")

  /**
   * The map's keys and values are converted by whatever adapters this Moshi instance supplies for
   * VitalAPIResource and ResourceAvailability.
   */
  private val mapOfVitalAPIResourceResourceAvailabilityAdapter:
      JsonAdapter<Map<VitalAPIResource, ResourceAvailability>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, VitalAPIResource::class.java,
      ResourceAvailability::class.java), emptySet(), "resourceAvailability")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "createdOn")

  /**
   * The capacity 36 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 14 for "UserConnection" and 1 for ")".
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UserConnection").append(')') }

  override fun fromJson(reader: JsonReader): UserConnection {
    var name: String? = null
    var slug: ProviderSlug? = null
    var logo: String? = null
    var status: UserConnectionStatus? = null
    var resourceAvailability: Map<VitalAPIResource, ResourceAvailability>? = null
    var createdOn: Instant? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position of the key in options, or -1 when the key is not listed
      // there.
      when (reader.selectName(options)) {
        // A key that is present with an explicit JSON null throws unexpectedNull at once. A key
        // that is absent is caught later by missingProperty.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> slug = providerSlugAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug",
            "slug", reader)
        2 -> logo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logo", "logo",
            reader)
        3 -> status = userConnectionStatusAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("status", "status", reader)
        4 -> resourceAvailability =
            mapOfVitalAPIResourceResourceAvailabilityAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("resourceAvailability", "resource_availability", reader)
        5 -> createdOn = instantAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("createdOn", "created_on", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key and its whole value are both consumed. For example,
          // {"id":5,"name":"x",...} still parses, and "id" is ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that never appeared fails here, and the error names both the Kotlin name and the
    // JSON name. If a key appears twice, the last value read wins.
    return UserConnection(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        logo = logo ?: throw Util.missingProperty("logo", "logo", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        resourceAvailability = resourceAvailability ?:
            throw Util.missingProperty("resourceAvailability", "resource_availability", reader),
        createdOn = createdOn ?: throw Util.missingProperty("createdOn", "created_on", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserConnection?) {
    if (value == null) {
      // A null value is rejected. Callers that need to write null must wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The key order is fixed by this sequence, not by the order the input was read in.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("slug")
    providerSlugAdapter.toJson(writer, value.slug)
    writer.name("logo")
    stringAdapter.toJson(writer, value.logo)
    writer.name("status")
    userConnectionStatusAdapter.toJson(writer, value.status)
    writer.name("resource_availability")
    mapOfVitalAPIResourceResourceAvailabilityAdapter.toJson(writer, value.resourceAvailability)
    writer.name("created_on")
    instantAdapter.toJson(writer, value.createdOn)
    writer.endObject()
  }
}
