/*
 * Every input that InformationPresenter.reduce handles. The ids in DescriptionItemToggle and
 * FaqActionClicked match FaqUi item ids in the current list.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.information

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.Faq

sealed class ScreenActions {
    object BackButton : ScreenActions()
    object Support : ScreenActions()
    data class DescriptionItemToggle(val id: Int) : ScreenActions()
    data class UpdateFaq(val faqState: LceStateGeneric<List<Faq>, *>) : ScreenActions()
    object Refresh : ScreenActions()
    data class FaqActionClicked(val id: Int) : ScreenActions()
}
