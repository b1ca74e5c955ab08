/*
 * Shop persistence backed by the app's injected preferences, which it reaches through the concrete
 * Android implementation.
 */
package com.selsalix.repositories_price_checker.shop_select

import com.selsalix.domain_price_checker.shop_select.ShopPersistence
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

class ShopPersistenceImpl @Inject constructor(
    private val appPreferences: AppPreferences
) : ShopPersistence {

    /**
     * The selected shop is kept under PREF_SAG_SELECTED_SHOP here.
     */
    val preferences: AndroidAppPreferencesImpl
        get() = appPreferences as AndroidAppPreferencesImpl



}
