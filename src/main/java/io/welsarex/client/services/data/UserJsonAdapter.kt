/*
 * Converts a User to and from a JSON object with the four keys user_id, team_id, client_user_id
 * and created_on. The three string fields share one String adapter, and created_on goes through
 * Moshi's Instant adapter. fromJson gathers the values in any order into local nullables and then
 * builds the User. Every field is required and must not be null.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

class UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<User>() {
  /**
   * The order here gives the selectName indices 0 to 3 that the when branches in fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "team_id",
      "client_user_id", "created_on")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "createdOn")

  /**
   * The capacity 26 is the exact length of the result: 21 + 4 + 1 characters for
   * "GeneratedJsonAdapter(", "User" and ")".
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')') }

  override fun fromJson(reader: JsonReader): User {
    var userId: String? = null
    var teamId: String? = null
    var clientUserId: String? = null
    var createdOn: Instant? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any known key throws at once, naming both the property and the
        // JSON key.
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "user_id", reader)
        1 -> teamId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId",
            "team_id", reader)
        2 -> clientUserId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("clientUserId", "client_user_id", reader)
        3 -> createdOn = instantAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("createdOn", "created_on", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values, so extra fields from the server
          // do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty. If a key repeats, its last value is the
    // one used.
    return User(
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        teamId = teamId ?: throw Util.missingProperty("teamId", "team_id", reader),
        clientUserId = clientUserId ?: throw Util.missingProperty("clientUserId", "client_user_id",
            reader),
        createdOn = createdOn ?: throw Util.missingProperty("createdOn", "created_on", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: User?) {
    // A null value is rejected. Wrap this adapter with nullSafe() to write nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The four keys are always written, in this fixed order.
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value.userId)
    writer.name("team_id")
    stringAdapter.toJson(writer, value.teamId)
    writer.name("client_user_id")
    stringAdapter.toJson(writer, value.clientUserId)
    writer.name("created_on")
    instantAdapter.toJson(writer, value.createdOn)
    writer.endObject()
  }
}
