/*
 * Keeps the biometric settings and the PIN. Building the repository moves a stored PIN from plain
 * preferences into secured preferences. The PIN is read and written only in secured storage, while
 * the flags and the last biometric time go through the settings persistence. Each dependency is
 * cast to a concrete class, so injecting any other implementation throws ClassCastException.
 */
package ru.ralvodex.friendsclub.repositories.biometric

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.base.domain.core.util.BiometricAuth
import ru.ralvodex.friendsclub.data.storage.persistence.BiometricSettingsPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.BiometricSettingsPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
import ru.ralvodex.friendsclub.data.storage.preferences.SecuredAppPreferences
import ru.ralvodex.friendsclub.data.storage.preferences.SecuredAppPreferencesImpl

class BiometricRepositoryImpl @Inject constructor(
    preferences: AppPreferences,
    val securedPreferences: SecuredAppPreferences,
    val biometricSettingsPersistence: BiometricSettingsPersistence,
    biometricAuth: BiometricAuth
): BiometricRepository {

    init {
        // Moves a PIN stored in plain preferences to the secured storage
        (preferences as AndroidAppPreferencesImpl).let {
            if (it.getPreferences().contains("biometric_pin")) {
                val pin = it.getString("biometric_pin")
                    ?.takeIf(String::isNotBlank)

                // A blank or missing value is neither copied nor removed, so the key stays in
                // plain preferences and is checked again on the next construction.
                if (pin != null) {
                    // The secured copy is written before the plain key is removed, so the PIN is
                    // never absent from both stores.
                    securedPin().edit().putString("biometric_pin", pin).apply()
                    it.remove("biometric_pin")
                }
            }
        }

    }

    /**
     * The flag is read when this is called, not on subscription: unset gives -1, true gives 1 and
     * false gives 0.
     */
    fun getBiometryAllowed(): Single<Int> {
        return Single.just(when (settings().getBooleanOrNull("allow_biometry")) {
            true -> 1
            false -> 0
            else -> -1
        })
    }

    /**
     * A missing flag counts as disabled.
     */
    fun getAutologinEnabled(): Single<Boolean> {
        return Single.just(settings().getBooleanOrNull("autologin_enabled") ?: false)
    }

    /**
     * An unset PIN reads as an empty string, the same as a PIN cleared by switching off.
     */
    fun getPassFromSettings(): Single<String> {
        return Single.fromCallable { securedPin().getString("biometric_pin", null) ?: "" }
    }

    fun setPin(pin: String): Completable {
        // Nothing is written until the Completable is subscribed.
        return Completable.fromAction { securedPin().edit().putString("biometric_pin", pin).apply() }
    }

    /**
     * Writes at once, with no Rx wrapper.
     */
    fun setLastBiometricTime(time: String) {
        settings().putString("last_biometric_time", time)
    }

    private fun securedPin() = (securedPreferences as SecuredAppPreferencesImpl).preferences

    private fun settings() =
        (biometricSettingsPersistence as BiometricSettingsPersistenceImpl).preferences as AndroidAppPreferencesImpl
}
