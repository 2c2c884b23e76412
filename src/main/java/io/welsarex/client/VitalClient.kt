/*
 * Provides the client's plain SharedPreferences store and moves data into it from an older
 * EncryptedSharedPreferences file the first time that file is found. createLocalStorage checks the
 * old file for its encryption keyset entry and opens it through
 * getDeprecatedEncryptedSharedPreferences. It then copies every supported value type into the new
 * store and deletes the old file. The whole check runs under a lock on VitalClient, so concurrent
 * calls can't both migrate.
 */
package io.welsarex.client

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.welsarex.client.services.data.ResourceAvailability
import io.welsarex.client.services.data.VitalAPIResource
import io.welsarex.client.services.data.VitalAPIResourceJsonAdapter
import io.welsarex.client.utils.VitalLogger
import java.time.Instant
import java.time.LocalDate

internal const val VITAL_PERFS_FILE_NAME = "vital_health_connect_prefs"

internal const val VITAL_CLIENT_LOCAL_STORAGE = "vital_client_local_storage"

internal const val VITAL_ENCRYPTED_PERFS_FILE_NAME = "safe_vital_health_connect_prefs"

@SuppressLint("ApplySharedPref")
internal fun Context.createLocalStorage(): SharedPreferences = synchronized(VitalClient) {
    val newPreferences = getSharedPreferences(VITAL_CLIENT_LOCAL_STORAGE, Context.MODE_PRIVATE)

    // Migrating from the old encrypted storage if necessary.
    val oldPrefs =
        getSharedPreferences(VITAL_ENCRYPTED_PERFS_FILE_NAME, Context.MODE_PRIVATE)

    // The old file counts as holding data only when its keyset entry is a non-blank string. A
    // missing entry falls back to the empty default and skips migration.
    val hasExistingData = !oldPrefs
        .getString("__androidx_security_crypto_encrypted_prefs_key_keyset__", "")
        .isNullOrBlank()

    if (hasExistingData) {
        val logger = VitalLogger.getOrCreate()
        logger.logI("EncryptedSharedPrefs migration: detected")
        try {
            val oldEncryptedPrefs = getDeprecatedEncryptedSharedPreferences()

            val copy = newPreferences.edit()
            for ((k, v) in oldEncryptedPrefs.all) {
                when (v) {
                    is String -> copy.putString(k, v)
                    is Boolean -> copy.putBoolean(k, v)
                    is Long -> copy.putLong(k, v)
                    is Int -> copy.putInt(k, v)
                    is Float -> copy.putFloat(k, v)
                    is Set<*> -> copy.putStringSet(k, v as Set<String>)
                    else -> {
                        // skip
                    }
                }
            }
            // commit writes synchronously, so the copied values reach disk before the old file is
            // deleted below.
            copy.commit()
            logger.logI("EncryptedSharedPrefs migration: completed")
        } catch (error: Throwable) {
            VitalLogger.getOrCreate().logE("EncryptedSharedPrefs migration: failed", error)
        }

        // This deletion runs whether the copy succeeded or threw, so later calls find no keyset
        // and skip migration.
        deleteSharedPreferences(VITAL_ENCRYPTED_PERFS_FILE_NAME)
        logger.logI("EncryptedSharedPrefs migration: deleted old file")

    }

    newPreferences
}

internal fun Context.getDeprecatedEncryptedSharedPreferences(): SharedPreferences {
    val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

    return EncryptedSharedPreferences.create(
        VITAL_ENCRYPTED_PERFS_FILE_NAME,
        masterKeyAlias,
        this,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}

/**
 * The library's entry: opens the client's store when it is created. Its companion object is the
 * lock that createLocalStorage takes, and holds the one Moshi that the models need.
 */
class VitalClient(context: Context) {

    internal val sharedPreferences: SharedPreferences = context.createLocalStorage()

    companion object {
        val moshi: Moshi = Moshi.Builder()
            .add(Instant::class.java, object : JsonAdapter<Instant>() {
                override fun fromJson(reader: JsonReader): Instant = Instant.parse(reader.nextString())
                override fun toJson(writer: JsonWriter, value: Instant?) {
                    writer.value(value.toString())
                }
            }.nullSafe())
            .add(LocalDate::class.java, object : JsonAdapter<LocalDate>() {
                override fun fromJson(reader: JsonReader): LocalDate = LocalDate.parse(reader.nextString())
                override fun toJson(writer: JsonWriter, value: LocalDate?) {
                    writer.value(value.toString())
                }
            }.nullSafe())
            .add(VitalAPIResource::class.java, VitalAPIResourceJsonAdapter())
            .add(ResourceAvailability.Status::class.java, ResourceAvailability.Status.jsonAdapter)
            .add(KotlinJsonAdapterFactory())
            .build()
    }
}
