/*
 * Runs an arbitrary zero-argument function, ignoring its value, and returns null.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home


class OpenSearchCommand(
    val action: Function0<*>
) : Function0<ScreenAction?> {
    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
