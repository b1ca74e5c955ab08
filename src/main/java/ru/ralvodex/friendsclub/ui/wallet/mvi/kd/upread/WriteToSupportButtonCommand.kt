package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import app.ui.actions.RootRouteAction

/**
 * Switches to a root route; this command emits no further action.
 */
class WriteToSupportButtonCommand(private val action: RootRouteAction): Command {
    override fun invoke(): ScreenAction? {
        action()
        return null
    }
}
