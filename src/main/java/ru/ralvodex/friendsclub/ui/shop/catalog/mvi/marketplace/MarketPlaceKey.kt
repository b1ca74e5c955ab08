/*
 * Parcelable screen key whose only job is to build a fresh MarketPlaceController for navigation.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class MarketPlaceKey : ScreenKey() {
    override fun createController(): Controller = MarketPlaceController()
}
