/*
 * Emits Unit on the presenter's refreshTrigger to request a refresh, then returns null.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import kotlin.Unit

class QrCodeStateSubmitCommand(
    val presenter: QrCodePresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        presenter.refreshTrigger.onNext(Unit)
        return null
    }
}
