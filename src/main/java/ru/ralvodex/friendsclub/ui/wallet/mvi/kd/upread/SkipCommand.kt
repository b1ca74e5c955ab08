/*
 * Runs the lambda on invoke. The return type is narrowed to CheckBiometryMandatory, yet the result
 * is always null.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.ui.mvi.core.Command

class SkipCommand(private val action: () -> Any): Command<ScreenAction> {
    override fun invoke(): ScreenAction.CheckBiometryMandatory? {
        action()
        return null
    }
}
