/*
 * Delegates entirely to its PushRouteAction; the nullable ScreenAction result is always null here.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import app.ui.actions.PushRouteAction

class DeeplinkEventDefaultCommand4(
    val action: PushRouteAction
) : Function0<ScreenAction?> {
    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
