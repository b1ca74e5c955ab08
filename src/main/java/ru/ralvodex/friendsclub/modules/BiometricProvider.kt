/*
 * Supplies BiometricAuth as a BiometricAuthImpl built from the application-qualified Context and
 * the injected BiometricSettingsPersistence. Both dependencies are held for the provider's
 * lifetime. get creates a new BiometricAuthImpl on each call, and every one shares the same
 * persistence object.
 */
package ru.ralvodex.friendsclub.modules

import android.content.Context
import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.domain.core.util.BiometricAuth
import ru.ralvodex.friendsclub.data.storage.persistence.BiometricSettingsPersistence
import ru.ralvodex.friendsclub.util.BiometricAuthImpl

class BiometricProvider @Inject constructor(
        @param:ApplicationContext private val context: Context,
        private val biometricSettingsPersistence: BiometricSettingsPersistence
) : Provider<BiometricAuth> {

    override fun get(): BiometricAuth {
        return BiometricAuthImpl(context, biometricSettingsPersistence)
    }
}
