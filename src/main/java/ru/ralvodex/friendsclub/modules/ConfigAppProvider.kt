/*
 * Supplies ConfigApp as a ConfigAppImpl over the injected AppPreferences. Each get call builds a
 * new ConfigAppImpl that shares that one preferences object.
 */
package ru.ralvodex.friendsclub.modules

import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
import ru.ralvodex.friendsclub.util.ConfigAppImpl

class ConfigAppProvider @Inject constructor(
        private val appPreferences: AppPreferences) : Provider<ConfigApp> {

    override fun get(): ConfigApp {
        return ConfigAppImpl(appPreferences)
    }
}
