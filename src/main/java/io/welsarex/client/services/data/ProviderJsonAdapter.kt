/*
 * Converts Provider to and from JSON, with name, slug and logo all required and non-null. fromJson
 * matches keys through the options table and skips unknown ones, throwing at once on a JSON null
 * or, once the object ends, on an absent key. toJson writes the three keys back in the same order.
 */
package io.welsarex.client.services.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProviderJsonAdapter(moshi: Moshi) : JsonAdapter<Provider>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "slug", "logo")

  /**
   * Serves both name and logo, which are plain required strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * slug decoding is left to whatever adapter Moshi supplies for ProviderSlug, so the values it
   * accepts are decided there.
   */
  private val providerSlugAdapter: JsonAdapter<ProviderSlug> = moshi.adapter(ProviderSlug::class.java,
      emptySet(), "slug")

  /**
   * 30 is 21 prefix characters, 8 for Provider and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Provider").append(')')
  }

  override fun fromJson(reader: JsonReader): Provider {
    var name: String? = null
    var slug: ProviderSlug? = null
    var logo: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> slug = providerSlugAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug",
            "slug", reader)
        2 -> logo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logo", "logo",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The elvis checks run in argument order, so when several keys are absent the error names name
    // first.
    return Provider(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        logo = logo ?: throw Util.missingProperty("logo", "logo", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Provider?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("slug")
    providerSlugAdapter.toJson(writer, value.slug)
    writer.name("logo")
    stringAdapter.toJson(writer, value.logo)
    writer.endObject()
  }
}
