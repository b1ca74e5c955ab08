/*
 * Carries an UpReadState as a ScreenAction without overriding equals, so two instances compare by
 * identity.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import ru.ralvodex.friendsclub.domain.entities.wallet.UpReadState

class UpreadDialogClicked(val upreadState: UpReadState) : ScreenAction()
