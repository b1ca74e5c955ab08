/*
 * Calls an arbitrary zero-argument function, ignores what it returns, and returns ClearDeeplinks.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home


class DeeplinkEventCommand4(
    val action: Function0<*>
) : Function0<ClearDeeplinks> {
    override fun invoke(): ClearDeeplinks {
        action.invoke()
        return ClearDeeplinks
    }
}
