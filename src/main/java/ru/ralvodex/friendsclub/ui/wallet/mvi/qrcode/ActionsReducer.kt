/*
 * Holds a QrCodePresenter given at construction as a read-only property.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

class ActionsReducer(
    val presenter: QrCodePresenter
) {
}
