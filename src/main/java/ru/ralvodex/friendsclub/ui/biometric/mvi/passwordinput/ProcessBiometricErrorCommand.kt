/*
 * Feeds BiometricError into the presenter's errorRelay, which re-emits it 2000 ms later as
 * BiometricReset.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

class ProcessBiometricErrorCommand(
    private val presenter: BiometricInputPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        presenter
            .errorRelay.accept(BiometricError)
        return null
    }
}
