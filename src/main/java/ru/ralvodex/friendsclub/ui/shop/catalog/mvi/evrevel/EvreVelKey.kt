/*
 * Parcelable screen key holding an optional cart id and a raw, untyped product list;
 * createController opens a new EvreVelController, which reads both back.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class EvreVelKey(
    val cartId: Int?,
    val productIds: @RawValue List<Any?>?
) : ScreenKey() {

    override fun createController(): Controller {
        return EvreVelController()
    }

}
