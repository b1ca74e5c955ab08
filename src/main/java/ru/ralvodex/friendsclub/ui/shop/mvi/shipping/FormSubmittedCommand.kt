/*
 * Invoking it performs the injected route push and returns null, so no further action follows.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import app.ui.actions.PushRouteAction

class FormSubmittedCommand(
    private val action: PushRouteAction
) : () -> Action? {
    override fun invoke(): Action? {
        action.invoke()
        return null
    }
}
