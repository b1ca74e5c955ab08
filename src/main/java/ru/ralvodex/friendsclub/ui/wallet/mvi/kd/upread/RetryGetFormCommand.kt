package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

/**
 * Retries by rerunning the supplied action; its result is ignored.
 */
class RetryGetFormCommand(private val action: () -> Any) : Command {
    override fun invoke(): ScreenAction? {
        action()
        return null
    }
}
