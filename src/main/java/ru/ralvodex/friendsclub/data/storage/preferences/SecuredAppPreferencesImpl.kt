package ru.ralvodex.friendsclub.data.storage.preferences

import android.content.Context
import androidx.appcompat.widget.a_2
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.google.crypto.tink.Aead
import com.google.crypto.tink.DeterministicAead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.Registry
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.config.internal.TinkFipsUtil
import com.google.crypto.tink.daead.AesSivKeyManager
import com.google.crypto.tink.daead.DeterministicAeadConfig
import com.google.crypto.tink.daead.DeterministicAeadWrapper
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.ProviderException
import java.util.Arrays
import javax.crypto.KeyGenerator
import javax.inject.Inject
import ru.ralvodex.base.core.annotations.ApplicationContext

/**
 * Builds EncryptedSharedPreferences in the constructor, so keystore or Tink failures surface as
 * exceptions when the object is constructed.
 */
class SecuredAppPreferencesImpl @Inject constructor(
  @ApplicationContext context: Context
) : SecuredAppPreferences {

  private val preferences: EncryptedSharedPreferences

  init {
    // The checks below reject any spec that is not 256-bit AES in GCM mode with no padding, used
    // for both encryption and decryption.
    val keyGenParameterSpec = MasterKeys.AES256_GCM_SPEC
    if (keyGenParameterSpec.keySize != 256) {
      throw IllegalArgumentException("invalid key size, want 256 bits got " + keyGenParameterSpec.keySize + " bits")
    }
    if (!Arrays.equals(keyGenParameterSpec.blockModes, arrayOf("GCM"))) {
      throw IllegalArgumentException("invalid block mode, want GCM got "
          + Arrays.toString(keyGenParameterSpec.blockModes))
    }
    // 3 is PURPOSE_ENCRYPT | PURPOSE_DECRYPT, that is 1 | 2.
    if (keyGenParameterSpec.purposes != 3) {
      throw IllegalArgumentException("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got "
          + keyGenParameterSpec.purposes)
    }
    if (!Arrays.equals(keyGenParameterSpec.encryptionPaddings, arrayOf("NoPadding"))) {
      throw IllegalArgumentException("invalid padding mode, want NoPadding got "
          + Arrays.toString(keyGenParameterSpec.encryptionPaddings))
    }
    // Authentication-bound keys need a validity window of at least one second; per-operation
    // authentication is rejected.
    if (keyGenParameterSpec.isUserAuthenticationRequired && keyGenParameterSpec.userAuthenticationValidityDurationSeconds < 1) {
      throw IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)")
    }

    // Creates the master key in the Android keystore if it does not exist yet
    synchronized(MasterKeys.b) {
      val keystoreAlias = keyGenParameterSpec.keystoreAlias
      val keyStore = KeyStore.getInstance("AndroidKeyStore")
      // The Android keystore must be loaded with null before it can be queried.
      keyStore.load(null)
      // The key is generated only once per alias, and later launches reuse the stored key.
      if (!keyStore.containsAlias(keystoreAlias)) {
        try {
          val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
          keyGenerator.init(keyGenParameterSpec)
          keyGenerator.generateKey()
        } catch (e: ProviderException) {
          // ProviderException is unchecked, so wrapping it keeps key-generation failures inside
          // GeneralSecurityException.
          throw GeneralSecurityException(e.message, e)
        }
      }
    }

    val masterKeyAlias = keyGenParameterSpec.keystoreAlias

    // Registers the deterministic AEAD and AEAD primitives with Tink
    DeterministicAeadConfig.a
    Registry.g(DeterministicAeadWrapper.b)
    if (!TinkFipsUtil.a()) {
      Registry.e(AesSivKeyManager(), true)
    }
    AeadConfig.a()

    val applicationContext = context.applicationContext
    val keysetBuilder = AndroidKeysetManager.Builder()
    // Preference keys use deterministic AES256_SIV, so the same name always encrypts to the same
    // stored key and lookups still work.
    keysetBuilder.f = KeyTemplates.get("AES256_SIV")
    // Fails if the context has no application context.
    if (applicationContext == null) {
      throw IllegalArgumentException("need an Android context")
    }
    keysetBuilder.a = applicationContext
    keysetBuilder.b = "__androidx_security_crypto_encrypted_prefs_key_keyset__"
    keysetBuilder.c = PREFERENCE_FILE_NAME
    val keyUri = a_2.D("android-keystore://", masterKeyAlias)
    if (!keyUri.startsWith("android-keystore://")) {
      throw IllegalArgumentException("key URI must start with android-keystore://")
    }
    keysetBuilder.d = keyUri
    val keysetManager = keysetBuilder.build()
    val keysetHandle = synchronized(keysetManager) {
      keysetManager.a.c()
    }

    val valueKeysetBuilder = AndroidKeysetManager.Builder()
    // Values use AES256_GCM, which is randomized, so equal values encrypt to different
    // ciphertexts.
    valueKeysetBuilder.f = KeyTemplates.get("AES256_GCM")
    valueKeysetBuilder.a = applicationContext
    valueKeysetBuilder.b = "__androidx_security_crypto_encrypted_prefs_value_keyset__"
    valueKeysetBuilder.c = PREFERENCE_FILE_NAME
    val valueKeyUri = a_2.D("android-keystore://", masterKeyAlias)
    if (!valueKeyUri.startsWith("android-keystore://")) {
      throw IllegalArgumentException("key URI must start with android-keystore://")
    }
    valueKeysetBuilder.d = valueKeyUri
    val valueKeyManager = valueKeysetBuilder.build()
    val valueKeysetHandle = synchronized(valueKeyManager) {
      valueKeyManager.a.c()
    }

    // Key names are encrypted with the SIV keyset and values with the GCM keyset.
    val aead: DeterministicAead = keysetHandle
        .getPrimitive(DeterministicAead::class.java)

    val valueAead: Aead = valueKeysetHandle
        .getPrimitive(Aead::class.java)

    // The value Aead comes before the key DeterministicAead; the differing types keep the two from
    // being swapped.
    preferences = EncryptedSharedPreferences(
        applicationContext.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE),
        valueAead,
        aead)
  }

  companion object {
    /**
     * Renaming this file points at a different store and leaves earlier encrypted entries unread.
     */
    private const val PREFERENCE_FILE_NAME = "secured_preferences"
  }
}
