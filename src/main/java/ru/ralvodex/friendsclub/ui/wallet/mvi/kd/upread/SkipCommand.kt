package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

class SkipCommand(private val action: () -> Any): Command {
    /**
     * The narrower return type still always yields null; the skip action runs only for its effect.
     */
    override fun invoke(): ScreenAction.CheckBiometryMandatory? {
        action()
        return null
    }
}
