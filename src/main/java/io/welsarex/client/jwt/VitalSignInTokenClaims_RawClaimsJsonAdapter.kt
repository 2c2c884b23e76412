/*
 * Converts VitalSignInTokenClaims.RawClaims to and from a JSON object with the keys iss, uid,
 * claims and tenant_id. fromJson reads the keys in any order into nullable locals, then builds the
 * object, rejecting both explicit nulls and absent keys. toJson writes all four keys in a fixed
 * order. The three string fields share one string adapter, and the nested claims object goes
 * through the adapter Moshi resolves for RawInnerClaims.
 */
package io.welsarex.client.jwt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VitalSignInTokenClaims_RawClaimsJsonAdapter(moshi: Moshi) : JsonAdapter<VitalSignInTokenClaims.RawClaims>() {
    /**
     * The position of each name here is the index that selectName returns, so it must match
     * branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iss", "uid", "claims", "tenant_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "issuer")

    private val rawInnerClaimsAdapter: JsonAdapter<VitalSignInTokenClaims.RawInnerClaims> = moshi.adapter(VitalSignInTokenClaims.RawInnerClaims::class.java, emptySet(), "claims")

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("VitalSignInTokenClaims.RawClaims").append(')')
    }

    override fun fromJson(reader: JsonReader): VitalSignInTokenClaims.RawClaims {
        var issuer: String? = null
        var userId: String? = null
        var claims: VitalSignInTokenClaims.RawInnerClaims? = null
        var gcipTenantId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their values, so {"iss":"a","x":1} ignores
            // x.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while an absent key fails only after
                // endObject.
                0 -> issuer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issuer", "iss", reader)
                1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "uid", reader)
                2 -> claims = rawInnerClaimsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("claims", "claims", reader)
                3 -> gcipTenantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gcipTenantId", "tenant_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the last value read is the one used.
        return VitalSignInTokenClaims.RawClaims(
            issuer = issuer ?: throw Util.missingProperty("issuer", "iss", reader),
            userId = userId ?: throw Util.missingProperty("userId", "uid", reader),
            claims = claims ?: throw Util.missingProperty("claims", "claims", reader),
            gcipTenantId = gcipTenantId ?: throw Util.missingProperty("gcipTenantId", "tenant_id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: VitalSignInTokenClaims.RawClaims?) {
        if (value_ == null) {
            // Null values are rejected here, so writing a nullable RawClaims needs the adapter
            // wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iss")
        stringAdapter.toJson(writer, value_.issuer)
        writer.name("uid")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("claims")
        rawInnerClaimsAdapter.toJson(writer, value_.claims)
        writer.name("tenant_id")
        stringAdapter.toJson(writer, value_.gcipTenantId)
        writer.endObject()
    }
}
