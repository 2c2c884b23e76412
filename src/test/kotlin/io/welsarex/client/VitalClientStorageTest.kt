/*
 * Checks, under Robolectric, that reading VitalClient's sharedPreferences carries every entry of
 * an older encrypted preferences file into the store it returns, logs each migration step and
 * deletes the old file. writeOldStore fills that old file through EncryptedSharedPreferences, and
 * migrationLog picks the migration lines out of Robolectric's captured log. The three tests cover
 * a full move, an old file whose keyset cannot be read, and a move that runs only once.
 */
package io.welsarex.client

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VitalClientStorageTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Same file name that writeOldStore uses, so its existence shows whether the migration removed
     * the old store.
     */
    private fun oldFile() = File(context.dataDir, "shared_prefs/safe_vital_health_connect_prefs.xml")

    /**
     * Only lines with this prefix are compared, so other logging by the client does not affect the
     * assertions.
     */
    private fun migrationLog() = ShadowLog.getLogs()
        .filter { it.msg.startsWith("EncryptedSharedPrefs migration") }

    /**
     * Writes one value of each supported type: six entries. Those six, plus the two keyset
     * entries, go into the file before VitalClient looks for it.
     */
    private fun writeOldStore() {
        EncryptedSharedPreferences.create(
            "safe_vital_health_connect_prefs",
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        ).edit()
            .putString("user", "ada")
            .putBoolean("paused", true)
            .putLong("synced_at", 1_700_000_000_000L)
            .putInt("attempts", 3)
            .putFloat("ratio", 0.5f)
            .putStringSet("scopes", setOf("sleep", "workouts"))
            .commit()
    }

    @Test
    fun movesEveryValueOfTheOldEncryptedStoreAndDeletesIt() {
        writeOldStore()
        assertTrue(oldFile().exists())

        val store = VitalClient(context).sharedPreferences

        assertEquals("ada", store.getString("user", null))
        assertTrue(store.getBoolean("paused", false))
        assertEquals(1_700_000_000_000L, store.getLong("synced_at", 0L))
        assertEquals(3, store.getInt("attempts", 0))
        assertEquals(0.5f, store.getFloat("ratio", 0f))
        assertEquals(setOf("sleep", "workouts"), store.getStringSet("scopes", null))
        // Six entries and no more, so the old file's keyset entries were not copied across as
        // data.
        assertEquals(6, store.all.size)
        assertEquals(
            listOf(
                "EncryptedSharedPrefs migration: detected",
                "EncryptedSharedPrefs migration: completed",
                "EncryptedSharedPrefs migration: deleted old file"
            ),
            migrationLog().map { it.msg }
        )
        assertFalse(oldFile().exists())
    }

    @Test
    fun anOldStoreThatCannotBeOpenedIsLoggedAndDeleted() {
        // A keyset entry that does not parse makes EncryptedSharedPreferences.create throw when
        // the migration opens this file.
        context.getSharedPreferences("safe_vital_health_connect_prefs", Context.MODE_PRIVATE).edit()
            .putString("__androidx_security_crypto_encrypted_prefs_key_keyset__", "not a keyset")
            .putString("user", "ada")
            .commit()

        val store = VitalClient(context).sharedPreferences

        // Nothing is carried over from the unreadable file, not even the plain "user" entry.
        assertTrue(store.all.isEmpty())
        val failed = migrationLog().single { it.msg == "EncryptedSharedPrefs migration: failed" }
        assertEquals(android.util.Log.ERROR, failed.type)
        assertTrue(failed.throwable != null)
        // The old file is still removed after the failure, as the last migration step logged.
        assertEquals("EncryptedSharedPrefs migration: deleted old file", migrationLog().last().msg)
        assertFalse(oldFile().exists())
    }

    @Test
    fun withoutAnOldStoreNothingIsMovedAndAMoveHappensOnce() {
        VitalClient(context).sharedPreferences.edit().putString("kept", "yes").commit()
        assertTrue(migrationLog().isEmpty())

        writeOldStore()
        // This client finds the file written just before and moves its six entries. The put then
        // replaces the moved "ada" with "grace".
        VitalClient(context).sharedPreferences.edit().putString("user", "grace").commit()
        // Clears the log so that only the third client's logging is checked.
        ShadowLog.clear()
        val store = VitalClient(context).sharedPreferences

        assertTrue(migrationLog().isEmpty())
        assertEquals("grace", store.getString("user", null))
        assertEquals("yes", store.getString("kept", null))
        // 7 = "kept" + the six moved entries, with "user" counted once, as "grace".
        assertEquals(7, store.all.size)
    }
}
