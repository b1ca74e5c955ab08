/*
 * Parcelable navigation key that carries a HouseZone to the address search screen and creates a
 * new AddressSearchController for it on each call.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.HouseZone

@Parcelize
class AddressSearchScreenKey(
    val houseZone: HouseZone
) : ScreenKey() {
    override fun createController(): Controller =
        AddressSearchController()
}
