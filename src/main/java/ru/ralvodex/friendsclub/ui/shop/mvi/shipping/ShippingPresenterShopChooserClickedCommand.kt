/*
 * Invokes the given callback, then returns null so no follow-up action results.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

class ShippingPresenterShopChooserClickedCommand(
    private val callback: () -> Unit
) : Function0<Action?> {

    override fun invoke(): Action? {
        callback.invoke()
        return null
    }
}
