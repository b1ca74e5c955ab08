package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import app.ui.actions.PushRouteAction

/**
 * Fallback path: pushes the given route and emits no follow-up action.
 */
class CheckBiometryMandatoryFallbackCommand(private val action: PushRouteAction): Command {
    override fun invoke(): ScreenAction? {
        action()
        return null
    }
}
