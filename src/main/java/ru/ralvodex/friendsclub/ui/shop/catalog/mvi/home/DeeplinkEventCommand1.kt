/*
 * Runs any zero-argument action, discards its result, then returns ClearDeeplinks.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home


class DeeplinkEventCommand1(
    val action: Function0<*>
) : Function0<ClearDeeplinks> {
    override fun invoke(): ClearDeeplinks {
        action()
        return ClearDeeplinks
    }
}
