/*
 * Invokes any zero-argument function, discards its result, and returns null.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home


class OpenDeliveryCommand(
    val action: Function0<*>
) : Function0<ScreenAction?> {
    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
