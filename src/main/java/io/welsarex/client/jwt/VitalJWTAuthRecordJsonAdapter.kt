/*
 * Converts VitalJWTAuthRecord to and from a JSON object with ten named properties, using one Moshi
 * adapter per field type, each fetched once when the adapter is built. fromJson reads properties
 * in any order into local nullable variables, rejects explicit nulls, skips unknown names, and
 * then builds the record. If pendingReauthentication was present, it calls the record's
 * constructor directly. Otherwise it calls Kotlin's synthetic default-argument constructor through
 * reflection so the declared default applies. toJson always writes all ten properties in a fixed
 * order. The only shared mutable state is the reflective constructor, cached lazily on first need.
 */
package io.welsarex.client.jwt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.welsarex.client.Environment
import io.welsarex.client.Region
import java.lang.reflect.Constructor
import java.time.Instant

class VitalJWTAuthRecordJsonAdapter(moshi: Moshi) : JsonAdapter<VitalJWTAuthRecord>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson rely on those indices, so reordering or inserting names means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("environment", "region",
            "userId", "teamId", "gcipTenantId", "publicApiKey", "accessToken", "refreshToken",
            "expiry", "pendingReauthentication")

    private val environmentAdapter: JsonAdapter<Environment> =
            moshi.adapter(Environment::class.java, emptySet(), "environment")

    private val regionAdapter: JsonAdapter<Region> = moshi.adapter(Region::class.java, emptySet(),
            "region")

    /**
     * This single String adapter is reused for all six string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "userId")

    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
            emptySet(), "expiry")

    /**
     * The primitive boolean type is requested because pendingReauthentication is a non-null
     * Boolean that is written as a plain JSON true or false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "pendingReauthentication")

    /**
     * Volatile makes a constructor cached by one thread visible to others. Two threads racing here
     * would each look up the same constructor, so the race is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<VitalJWTAuthRecord>? = null

    override fun toString(): String {
        return StringBuilder(40)
                .append("GeneratedJsonAdapter(")
                .append("VitalJWTAuthRecord")
                .append(')')
                .toString()
    }

    override fun fromJson(reader: JsonReader): VitalJWTAuthRecord {
        var environment: Environment? = null
        var region: Region? = null
        var userId: String? = null
        var teamId: String? = null
        var gcipTenantId: String? = null
        var publicApiKey: String? = null
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiry: Instant? = null
        // The false placeholder reaches the constructor only on the reflective path, where the
        // mask tells the constructor to use the declared default instead.
        var pendingReauthentication: Boolean = false

        // All bits start set. Bit 9 stands for pendingReauthentication and is cleared when that
        // property is read, so -1 with 0x200 cleared becomes 0xfffffdff.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for any name not listed.
            when (reader.selectName(options)) {
                0 -> {
                    environment = environmentAdapter.fromJson(reader)
                    // An explicit JSON null fails here with unexpectedNull. This is a different
                    // error from an absent property, which is reported later by missingProperty.
                    if (environment == null) {
                        throw Util.unexpectedNull("environment", "environment", reader)
                    }
                }
                1 -> {
                    region = regionAdapter.fromJson(reader)
                    if (region == null) {
                        throw Util.unexpectedNull("region", "region", reader)
                    }
                }
                2 -> {
                    userId = stringAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "userId", reader)
                    }
                }
                3 -> {
                    teamId = stringAdapter.fromJson(reader)
                    if (teamId == null) {
                        throw Util.unexpectedNull("teamId", "teamId", reader)
                    }
                }
                4 -> {
                    gcipTenantId = stringAdapter.fromJson(reader)
                    if (gcipTenantId == null) {
                        throw Util.unexpectedNull("gcipTenantId", "gcipTenantId", reader)
                    }
                }
                5 -> {
                    publicApiKey = stringAdapter.fromJson(reader)
                    if (publicApiKey == null) {
                        throw Util.unexpectedNull("publicApiKey", "publicApiKey", reader)
                    }
                }
                6 -> {
                    accessToken = stringAdapter.fromJson(reader)
                    if (accessToken == null) {
                        throw Util.unexpectedNull("accessToken", "accessToken", reader)
                    }
                }
                7 -> {
                    refreshToken = stringAdapter.fromJson(reader)
                    if (refreshToken == null) {
                        throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
                    }
                }
                8 -> {
                    expiry = instantAdapter.fromJson(reader)
                    if (expiry == null) {
                        throw Util.unexpectedNull("expiry", "expiry", reader)
                    }
                }
                9 -> {
                    // A null value fails the same way as the other properties; only the property's
                    // absence allows the default.
                    pendingReauthentication = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pendingReauthentication", "pendingReauthentication", reader)
                    // Clearing bit 9 records that pendingReauthentication was supplied, so its
                    // default is not needed.
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An exact match means every property that has a default was supplied, so the plain
        // constructor can be used without reflection.
        if (mask0 == 0xfffffdff.toInt()) {
            // Arguments are evaluated in order, so when several required properties are absent,
            // the first one in this list is the one reported.
            return VitalJWTAuthRecord(
                    environment = environment ?: throw Util.missingProperty("environment", "environment", reader),
                    region = region ?: throw Util.missingProperty("region", "region", reader),
                    userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                    teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
                    gcipTenantId = gcipTenantId ?: throw Util.missingProperty("gcipTenantId", "gcipTenantId", reader),
                    publicApiKey = publicApiKey ?: throw Util.missingProperty("publicApiKey", "publicApiKey", reader),
                    accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
                    refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader),
                    expiry = expiry ?: throw Util.missingProperty("expiry", "expiry", reader),
                    pendingReauthentication = pendingReauthentication

            )
        } else {
            // Reading the volatile field once into a local avoids a second volatile read and keeps
            // the value from changing between the check and the use.
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // The synthetic constructor takes the ten declared parameters, then an int bit
                // mask, then a marker parameter that keeps its signature distinct.
                localConstructorRef = VitalJWTAuthRecord::class.java.getDeclaredConstructor(Environment::class.java, Region::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                        Instant::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            // mask0 still has bit 9 set here, so the constructor substitutes the declared default
            // for pendingReauthentication. The trailing null fills the marker slot.
            return localConstructorRef.newInstance(
                    environment ?: throw Util.missingProperty("environment", "environment", reader),
                    region ?: throw Util.missingProperty("region", "region", reader),
                    userId ?: throw Util.missingProperty("userId", "userId", reader),
                    teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
                    gcipTenantId ?: throw Util.missingProperty("gcipTenantId", "gcipTenantId", reader),
                    publicApiKey ?: throw Util.missingProperty("publicApiKey", "publicApiKey", reader),
                    accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
                    refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader),
                    expiry ?: throw Util.missingProperty("expiry", "expiry", reader),
                    pendingReauthentication,
                    mask0,
                    null)
        }
    }

    /**
     * A null record throws instead of writing JSON null. Callers that need nulls must use
     * nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: VitalJWTAuthRecord?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including pendingReauthentication, so reading this output
        // back with fromJson takes the direct-constructor path.
        writer.beginObject()
        writer.name("environment")
        environmentAdapter.toJson(writer, value_.environment)
        writer.name("region")
        regionAdapter.toJson(writer, value_.region)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("teamId")
        stringAdapter.toJson(writer, value_.teamId)
        writer.name("gcipTenantId")
        stringAdapter.toJson(writer, value_.gcipTenantId)
        writer.name("publicApiKey")
        stringAdapter.toJson(writer, value_.publicApiKey)
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("expiry")
        instantAdapter.toJson(writer, value_.expiry)
        writer.name("pendingReauthentication")
        booleanAdapter.toJson(writer, value_.pendingReauthentication)
        writer.endObject()
    }
}
