package ru.ralvodex.friendsclub.data.storage.preferences

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import javax.inject.Inject
import ru.ralvodex.base.core.annotations.ApplicationContext

/**
 * Builds EncryptedSharedPreferences in the constructor, so keystore or Tink failures surface as
 * exceptions when the object is constructed.
 */
class SecuredAppPreferencesImpl @Inject constructor(
  @ApplicationContext context: Context
) : SecuredAppPreferences {

  val preferences: EncryptedSharedPreferences

  init {
    // Rejects any spec that is not 256-bit AES in GCM mode with no padding, used for both
    // encryption and decryption, and creates the master key in the Android keystore if it does not
    // exist yet; later launches reuse the stored key.
    val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

    // Preference keys use deterministic AES256_SIV, so the same name always encrypts to the same
    // stored key and lookups still work. Values use AES256_GCM, which is randomized, so equal values
    // encrypt to different ciphertexts.
    preferences = EncryptedSharedPreferences.create(
        PREFERENCE_FILE_NAME,
        masterKeyAlias,
        context.applicationContext,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM) as EncryptedSharedPreferences
  }

  companion object {
    /**
     * Renaming this file points at a different store and leaves earlier encrypted entries unread.
     */
    private const val PREFERENCE_FILE_NAME = "secured_preferences"
  }
}
