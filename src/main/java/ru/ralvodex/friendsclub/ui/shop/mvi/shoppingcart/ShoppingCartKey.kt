/*
 * A Parcelable screen key holding an optional list of Parcelable items.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ShoppingCartKey(
        val items: List<Parcelable>?
) : ScreenKey() {
    /**
     * Returns a new controller on each call; items are not passed to it.
     */
    override fun createController(): Controller = ShoppingCartController()
}
