/*
 * Exposes marketplace settings stored in `AppPreferences`.
 */
package ru.ralvodex.friendsclub.util

import javax.inject.Inject
import ru.ralvodex.base.domain.core.util.config.MarketPlaceConfig
import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

class MarketPlaceConfigImpl @Inject constructor(
    val appPreferences: AppPreferences
) : MarketPlaceConfig {

    /**
     * The logo is read once and cached, so later changes to the preference are not reflected here.
     */
    override val logo: String by lazy {
        appPreferences.marketPlaceLogo
    }

    /**
     * Unlike the logo, the id is read and written straight through to preferences on every access,
     * with no caching.
     */
    override var marketPlaceId: String?
        get() = appPreferences.marketPlaceId
        set(value) {
            appPreferences.marketPlaceId = value
        }

}
