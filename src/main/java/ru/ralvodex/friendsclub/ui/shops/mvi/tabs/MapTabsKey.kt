/*
 * Parcelable screen key that opens MapTabsController for either delivery shops or simple shops.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.tabs

import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
data class MapTabsKey(val type: MapType) : ScreenKey() {

    override fun createController(): Controller {
        return MapTabsController()
    }

    /**
     * The controller reads this type to pick the menu, the navigation icon and the DI modules.
     */
    sealed class MapType: Parcelable {
        @Parcelize
        object DeliveryShopType : MapType()
        @Parcelize
        data class SimpleShopType(val enableNavigation: Boolean) : MapType()
    }

}
