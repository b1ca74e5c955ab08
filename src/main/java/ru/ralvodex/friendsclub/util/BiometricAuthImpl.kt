/*
 * Maps the platform biometric capability, combined with the user's stored "allow_biometry" choice,
 * onto `BiometricAuth.State`. The stored choice matters only when the hardware reports success. It
 * can be true, false or unset, giving three distinct states. Any other platform result becomes
 * available or unavailable without consulting the preference.
 */
package ru.ralvodex.friendsclub.util

import android.content.Context
import androidx.biometric.BiometricManager
import ru.ralvodex.base.domain.core.util.BiometricAuth
import ru.ralvodex.friendsclub.data.storage.persistence.BiometricSettingsPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.BiometricSettingsPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl

class BiometricAuthImpl(
    context: Context,
    private val biometricSettingsPersistence: BiometricSettingsPersistence
) : BiometricAuth {

    private val biometricManager = BiometricManager.from(context)

    /**
     * The preference is read through casts to `BiometricSettingsPersistenceImpl` and
     * `AndroidAppPreferencesImpl`. Any other implementation passed in will throw
     * `ClassCastException` on the success path.
     */
    override fun biometricState(): BiometricAuth.State {
        val authAvailable = biometricManager.canAuthenticate()
        return when {
            // An explicit true from the user yields `BiometryAuthAvailable`.
            authAvailable == BiometricManager.BIOMETRIC_SUCCESS &&
                ((biometricSettingsPersistence as BiometricSettingsPersistenceImpl).preferences as AndroidAppPreferencesImpl)
                    .getBooleanOrNull("allow_biometry") == true ->
                BiometricAuth.State.BiometryAuthAvailable
            // An explicit false yields `BiometryOptionRestricted`, even though the hardware can
            // authenticate.
            authAvailable == BiometricManager.BIOMETRIC_SUCCESS &&
                ((biometricSettingsPersistence as BiometricSettingsPersistenceImpl).preferences as AndroidAppPreferencesImpl)
                    .getBooleanOrNull("allow_biometry") == false ->
                BiometricAuth.State.BiometryOptionRestricted
            // When the user has never chosen, the value is null and the state is
            // `BiometryEnrolled`. This branch may read the preference for the third time in one
            // call.
            authAvailable == BiometricManager.BIOMETRIC_SUCCESS &&
                ((biometricSettingsPersistence as BiometricSettingsPersistenceImpl).preferences as AndroidAppPreferencesImpl)
                    .getBooleanOrNull("allow_biometry") == null ->
                BiometricAuth.State.BiometryEnrolled
            // An unknown platform status is treated optimistically as `BiometryAvailable`.
            authAvailable == BiometricManager.BIOMETRIC_STATUS_UNKNOWN ->
                BiometricAuth.State.BiometryAvailable
            authAvailable == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ->
                BiometricAuth.State.BiometryUnavailable
            else -> BiometricAuth.State.BiometryUnavailable
        }
    }
}
