package ru.ralvodex.friendsclub.repositories.biometric

import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.base.domain.core.util.BiometricAuth
import ru.ralvodex.friendsclub.data.storage.persistence.BiometricSettingsPersistence
import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
import ru.ralvodex.friendsclub.data.storage.preferences.SecuredAppPreferences

class BiometricRepositoryImpl @Inject constructor(
    preferences: AppPreferences,
    val securedAppPreferences: SecuredAppPreferences,
    val biometricSettingsPersistence: BiometricSettingsPersistence,
    biometricAuth: BiometricAuth
): BiometricRepository {

    init {
        // Moves a PIN stored in plain preferences to the secured storage
        preferences.let {
            // A null or blank PIN is not copied and the key stays in plain preferences.
            if (it.contains("biometric_pin")) {
                val pin = it.getString("biometric_pin")
                    ?.takeIf(String::isNotBlank)

                if (pin != null) {
                    // Writing before removing means an interruption leaves the PIN in both stores
                    // rather than in neither.
                    securedAppPreferences.putString("biometric_pin", pin)
                    it.remove("biometric_pin")
                }
            }
        }

    }

    fun getBiometryAllowed(): Single<Int> {
        // Tri-state: 1 allowed, 0 denied, -1 when no setting is stored. Single.just reads the
        // value at call time, not at subscription.
        return Single.just(when (biometricSettingsPersistence.isBiometryAllowed()) {
            true -> 1
            false -> 0
            else -> -1
        })
    }

    fun getAutologinEnabled(): Single<Boolean> {
        // An unset setting counts as disabled.
        return Single.just(biometricSettingsPersistence.isAutologinEnabled() ?: false)
    }
}
