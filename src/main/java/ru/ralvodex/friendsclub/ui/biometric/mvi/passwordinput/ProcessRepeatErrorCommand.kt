/*
 * Feeds RepeatError into errorRelay; after 2000 ms it returns as BiometricRepeat, which restores
 * the initial state.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

class ProcessRepeatErrorCommand(
    private val presenter: BiometricInputPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        presenter
            .errorRelay.accept(RepeatError)
        return null
    }
}
