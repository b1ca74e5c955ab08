/*
 * Lists the inputs the funding screen's logic reacts to. Data classes carry a deeplink, a chip or
 * typed amount, or a bank-adding load state; singleton objects stand for plain clicks.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding

import ru.ralvodex.base.domain.entities.LceStateGeneric

sealed class ScreenAction {
    data class DeeplinkEvent(val deeplink: String) : ScreenAction()
    data class ChipSelected(val value: String) : ScreenAction()

    data class TextInput(val text: String) : ScreenAction()
    data class AddBankState(val state: LceStateGeneric<*, *>) : ScreenAction()


    object ConfirmButton : ScreenAction()
    object BackPressed : ScreenAction()
    object ErrorBackButton : ScreenAction()
    object BannerClicked : ScreenAction()
    object WriteToSupportClicked : ScreenAction()
}
