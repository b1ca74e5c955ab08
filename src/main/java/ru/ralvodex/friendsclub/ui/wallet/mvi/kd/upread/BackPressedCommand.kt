package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

/**
 * Runs the back handler only for its effect and never yields a follow-up action.
 */
class BackPressedCommand(private val action: () -> Any): Command {
    override fun invoke(): ScreenAction? {
        action()
        return null
    }
}
