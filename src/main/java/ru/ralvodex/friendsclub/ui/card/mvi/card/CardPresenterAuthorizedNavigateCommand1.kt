/*
 * Pushes the restore biometric case, with a null context, into the presenter's biometric-open
 * relay and returns no screen action.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricCase

class CardPresenterAuthorizedNavigateCommand1(val presenter: CardPresenter) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        presenter.biometricOpenRelay.accept(BiometricCase.RESTORE to null)
        return null
    }
}
