/*
 * Defines the closed set of actions for the account-binding screen: clicks and dismissals, search
 * input, loaded profile and bank data, and async results such as bank-linkage status checks and
 * timer updates. Because the class is sealed, a `when` over it can cover every case without an
 * else branch. Objects carry no data, while data classes carry payloads such as a Bank, a
 * BankLinkType or an LceStateGeneric.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkageResult
import ru.ralvodex.friendsclub.domain.entities.wallet.BindingBank

sealed class ScreenAction {
    object DoNothing : ScreenAction()
    object ErrorDetailsButtonClicked : ScreenAction()
    object ErrorDetailsDismissed : ScreenAction()
    object NoBankDialogDismissed : ScreenAction()
    object DialogDismissed : ScreenAction()
    object CallUsButtonClicked : ScreenAction()
    data class NoBankButtonClicked(val phoneNumber: String) : ScreenAction()
    object ClearButton : ScreenAction()
    data class UpdateBankLinkType(val bankLinkType: BankLinkType) : ScreenAction()
    /**
     * Both fields count toward data-class equality, so the same text with a different selection
     * position gives an unequal action.
     */
    data class SearchInput(val string: String, val selectionPosition: Int) : ScreenAction()
    data class DialogButtonClicked(val bank: Bank) : ScreenAction()
    data class SelectBank(val bank: Bank) : ScreenAction()
    /**
     * The state is typed with star projections, so a consumer must check its concrete type before
     * reading any content.
     */
    data class StartOfBankBinding(val state: LceStateGeneric<*, *>, val bank: Bank) : ScreenAction()
    object BindingBankDialogDismissed : ScreenAction()
    object BindingBankDialogCanceled : ScreenAction()
    /**
     * Unlike StartOfBankBinding, both fields are nullable here, so a handler has to cope with a
     * missing state or bank.
     */
    data class OpenBindingBank(val state: LceStateGeneric<*, *>?, val bank: Bank?) : ScreenAction()
    data class FetchBanksState(val bankLinkType: BankLinkType) : ScreenAction()
    object Attached : ScreenAction()
    data class ProfileLoaded(val profile: Profile) : ScreenAction()
    data class RetryBankLoadingButton(val bankLinkType: BankLinkType) : ScreenAction()
    data class UrlOpenedResult(val isSuccessful: Boolean) : ScreenAction()
    data class ToFunding(val bank: Bank) : ScreenAction()
    data class FundingInfoState(val state: LceStateGeneric<*, *>, val bank: Bank) : ScreenAction()
    data class BindingBankState(val bindingBank: BindingBank) : ScreenAction()
    data class UpdateBanksState(val banksState: LceStateGeneric<*, *>) : ScreenAction()
    data class GetBankLinkageStatus(val bankLinkId: Int) : ScreenAction()
    /**
     * The remaining time is a Long whose unit is not fixed here; UpdateTimer carries its value the
     * same way.
     */
    data class CheckBankLinkageStatus(val bankLinkageResult: BankLinkageResult, val timeRemaining: Long) : ScreenAction()
    object FinishBankLinkingBlocker : ScreenAction()
    object AccountBindingErrorCloseButton : ScreenAction()
    object AccountBindingNotificationDismissed : ScreenAction()
    data class InstructionClicked(val instructionUrl: String) : ScreenAction()
    object BackPressed : ScreenAction()
    data class UpdateTimer(val timeRemaining: Long): ScreenAction()
    object TryAgainButtonClicked: ScreenAction()
}
