/*
 * Stand-in for androidx.security:security-crypto's MasterKeys, which no registry here serves.
 * The Android Keystore is a device facility: getOrCreate only hands back the spec's alias and
 * keeps no key. EncryptedSharedPreferences, beside it, keeps its keysets in clear.
 */
package androidx.security.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

object MasterKeys {

    @JvmField
    val AES256_GCM_SPEC: KeyGenParameterSpec = KeyGenParameterSpec.Builder(
        "_androidx_security_master_key_",
        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
    )
        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
        .setKeySize(256)
        .build()

    @JvmStatic
    fun getOrCreate(keyGenParameterSpec: KeyGenParameterSpec): String =
        keyGenParameterSpec.keystoreAlias
}
