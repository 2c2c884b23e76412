/*
 * Stand-in for androidx.security:security-crypto's EncryptedSharedPreferences, which no registry
 * here serves. It wraps a plain SharedPreferences file: every key is encrypted with a Tink
 * AES256_SIV deterministic AEAD and every value, with its type, with a Tink AES256_GCM AEAD, both
 * written as Base64 text. The two Tink keysets are kept in clear in the same file, since the
 * Android Keystore that would wrap them is a device facility; a keyset entry that does not parse
 * makes create throw.
 */
package androidx.security.crypto

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.google.crypto.tink.Aead
import com.google.crypto.tink.DeterministicAead
import com.google.crypto.tink.InsecureSecretKeyAccess
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.RegistryConfiguration
import com.google.crypto.tink.TinkJsonProtoKeysetFormat
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.daead.DeterministicAeadConfig
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream

class EncryptedSharedPreferences private constructor(
    private val fileName: String,
    private val prefs: SharedPreferences,
    private val keyAead: DeterministicAead,
    private val valueAead: Aead,
) : SharedPreferences {

    enum class PrefKeyEncryptionScheme(internal val templateName: String) {
        AES256_SIV("AES256_SIV")
    }

    enum class PrefValueEncryptionScheme(internal val templateName: String) {
        AES256_GCM("AES256_GCM")
    }

    private fun encryptKey(key: String): String = Base64.encodeToString(
        keyAead.encryptDeterministically(key.toByteArray(), fileName.toByteArray()), Base64.NO_WRAP
    )

    private fun decryptKey(encrypted: String): String = String(
        keyAead.decryptDeterministically(Base64.decode(encrypted, Base64.NO_WRAP), fileName.toByteArray())
    )

    private fun encryptValue(encryptedKey: String, value: Any): String {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out ->
            when (value) {
                is String -> { out.writeByte(STRING); out.writeUTF(value) }
                is Set<*> -> {
                    out.writeByte(STRING_SET)
                    out.writeInt(value.size)
                    value.forEach { out.writeUTF(it as String) }
                }
                is Int -> { out.writeByte(INT); out.writeInt(value) }
                is Long -> { out.writeByte(LONG); out.writeLong(value) }
                is Float -> { out.writeByte(FLOAT); out.writeFloat(value) }
                is Boolean -> { out.writeByte(BOOLEAN); out.writeBoolean(value) }
                else -> throw IllegalArgumentException("Unsupported value type: ${value.javaClass}")
            }
        }
        return Base64.encodeToString(
            valueAead.encrypt(bytes.toByteArray(), encryptedKey.toByteArray()), Base64.NO_WRAP
        )
    }

    private fun decryptValue(encryptedKey: String, encrypted: String): Any {
        val bytes = valueAead.decrypt(Base64.decode(encrypted, Base64.NO_WRAP), encryptedKey.toByteArray())
        DataInputStream(ByteArrayInputStream(bytes)).use { input ->
            return when (input.readByte().toInt()) {
                STRING -> input.readUTF()
                STRING_SET -> (1..input.readInt()).mapTo(mutableSetOf()) { input.readUTF() }
                INT -> input.readInt()
                LONG -> input.readLong()
                FLOAT -> input.readFloat()
                else -> input.readBoolean()
            }
        }
    }

    private fun get(key: String): Any? {
        val encryptedKey = encryptKey(key)
        return prefs.getString(encryptedKey, null)?.let { decryptValue(encryptedKey, it) }
    }

    override fun getAll(): MutableMap<String, *> = prefs.all
        .filterKeys { it != KEY_KEYSET_ALIAS && it != VALUE_KEYSET_ALIAS }
        .entries
        .associateTo(mutableMapOf()) { (k, v) -> decryptKey(k) to decryptValue(k, v as String) }

    /**
     * A stored value of another type makes this cast throw ClassCastException, where the library
     * returns defValue.
     */
    override fun getString(key: String, defValue: String?): String? = get(key) as String? ?: defValue

    @Suppress("UNCHECKED_CAST")
    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? =
        get(key) as MutableSet<String>? ?: defValues

    override fun getInt(key: String, defValue: Int): Int = get(key) as Int? ?: defValue

    override fun getLong(key: String, defValue: Long): Long = get(key) as Long? ?: defValue

    override fun getFloat(key: String, defValue: Float): Float = get(key) as Float? ?: defValue

    override fun getBoolean(key: String, defValue: Boolean): Boolean = get(key) as Boolean? ?: defValue

    override fun contains(key: String): Boolean = prefs.contains(encryptKey(key))

    override fun edit(): SharedPreferences.Editor = Editor(prefs.edit())

    /**
     * The listener is registered on the plain file, so it receives encrypted key names. The
     * library keeps its own listener list and reports plain keys.
     */
    override fun registerOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener
    ) = prefs.registerOnSharedPreferenceChangeListener(listener)

    override fun unregisterOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener
    ) = prefs.unregisterOnSharedPreferenceChangeListener(listener)

    private inner class Editor(private val editor: SharedPreferences.Editor) : SharedPreferences.Editor {

        // A key equal to one of the keyset aliases is accepted here, where the library throws
        // SecurityException for it.
        private fun put(key: String, value: Any?): SharedPreferences.Editor = apply {
            val encryptedKey = encryptKey(key)
            if (value == null) editor.remove(encryptedKey)
            else editor.putString(encryptedKey, encryptValue(encryptedKey, value))
        }

        override fun putString(key: String, value: String?) = put(key, value)

        override fun putStringSet(key: String, values: MutableSet<String>?) = put(key, values)

        override fun putInt(key: String, value: Int) = put(key, value)

        override fun putLong(key: String, value: Long) = put(key, value)

        override fun putFloat(key: String, value: Float) = put(key, value)

        override fun putBoolean(key: String, value: Boolean) = put(key, value)

        override fun remove(key: String) = put(key, null)

        override fun clear(): SharedPreferences.Editor = apply {
            prefs.all.keys.filter { it != KEY_KEYSET_ALIAS && it != VALUE_KEYSET_ALIAS }
                .forEach { editor.remove(it) }
        }

        override fun commit(): Boolean = editor.commit()

        override fun apply() = editor.apply()
    }

    companion object {
        private const val KEY_KEYSET_ALIAS = "__androidx_security_crypto_encrypted_prefs_key_keyset__"
        private const val VALUE_KEYSET_ALIAS = "__androidx_security_crypto_encrypted_prefs_value_keyset__"

        private const val STRING = 0
        private const val STRING_SET = 1
        private const val INT = 2
        private const val LONG = 3
        private const val FLOAT = 4
        private const val BOOLEAN = 5

        /**
         * Opens fileName, creating its two keysets when it has none. The master key alias names a
         * Keystore key that this stand-in doesn't keep.
         */
        @JvmStatic
        fun create(
            fileName: String,
            @Suppress("UNUSED_PARAMETER") masterKeyAlias: String,
            context: Context,
            prefKeyEncryptionScheme: PrefKeyEncryptionScheme,
            prefValueEncryptionScheme: PrefValueEncryptionScheme,
        ): SharedPreferences {
            AeadConfig.register()
            DeterministicAeadConfig.register()
            val prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            val keyKeyset = keyset(prefs, KEY_KEYSET_ALIAS, prefKeyEncryptionScheme.templateName)
            val valueKeyset = keyset(prefs, VALUE_KEYSET_ALIAS, prefValueEncryptionScheme.templateName)
            return EncryptedSharedPreferences(
                fileName,
                prefs,
                keyKeyset.getPrimitive(RegistryConfiguration.get(), DeterministicAead::class.java),
                valueKeyset.getPrimitive(RegistryConfiguration.get(), Aead::class.java),
            )
        }

        private fun keyset(prefs: SharedPreferences, alias: String, templateName: String): KeysetHandle {
            prefs.getString(alias, null)?.let {
                return TinkJsonProtoKeysetFormat.parseKeyset(it, InsecureSecretKeyAccess.get())
            }
            val handle = KeysetHandle.generateNew(KeyTemplates.get(templateName))
            prefs.edit()
                .putString(alias, TinkJsonProtoKeysetFormat.serializeKeyset(handle, InsecureSecretKeyAccess.get()))
                .commit()
            return handle
        }
    }
}
