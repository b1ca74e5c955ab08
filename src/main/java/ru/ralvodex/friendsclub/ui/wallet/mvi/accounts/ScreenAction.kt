/*
 * Sealed set of inputs for the accounts screen: lifecycle and user events, dismissals of dialogs
 * and messages, and loading results wrapped in LceStateGeneric. Cases with no payload are objects
 * compared by identity, while cases about one bank carry its Int bankId, often with a
 * BankLinkType. Because the class is sealed, exhaustive when-expressions over it stop compiling
 * until a new subclass is handled.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accounts

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkageResult
import ru.ralvodex.friendsclub.domain.entities.wallet.BindingBank

sealed class ScreenAction {

    /**
     * Star projections accept an LCE state of any type arguments, so readers must check or cast
     * its content.
     */
    data class AccountsState(val state: LceStateGeneric<*, *>) : ScreenAction()
    data class DeleteAccountConfirm(val bankId: Int, val bankLinkType: BankLinkType) : ScreenAction()
    /**
     * Unlike the confirm case, cancellation carries only the bankId and no link type.
     */
    data class DeleteAccountCancel(val bankId: Int) : ScreenAction()
    data class RetryLinkBankUpdateState(val state: LceStateGeneric<*, *>) : ScreenAction()

    object DeleteBankFailedDismissed : ScreenAction()
    object BadServerMessageDismissed : ScreenAction()
    object BankDeletedDetailsDismissed : ScreenAction()
    object BankDeletedDetailsClicked : ScreenAction()
    object BankDeletedMessageDismissed : ScreenAction()
    object Attached : ScreenAction()
    object TryAgainButton : ScreenAction()
    object BackPressed : ScreenAction()
    object AddAccount : ScreenAction()
    object Refresh : ScreenAction()

    /**
     * Pairs the loading state with bankId so the result can be tied to the one bank being deleted.
     */
    data class DeleteAccountBankUpdateState(val bankId: Int, val state: LceStateGeneric<*, *>) : ScreenAction()
    data class SetDefaultClicked(val bankId: Int, val bankLinkType: BankLinkType) : ScreenAction()
    data class AccountRetryBound(val bankId: Int, val bankLinkType: BankLinkType) : ScreenAction()
    data class DeleteAccountBank(val bankId: Int, val bankLinkType: BankLinkType) : ScreenAction()
    data class AccountBankClicked(val bankId: Int, val isBound: Boolean) : ScreenAction()
    data class DefaultBankState(val state: LceStateGeneric<*, *>) : ScreenAction()
    data class InstructionClicked(val url: String) : ScreenAction()
    data class CheckBankLinkageStatus(val result: BankLinkageResult) : ScreenAction()

    object AccountDetailsDialogDismiss : ScreenAction()
    data class BindingInProgress(val bank: BindingBank) : ScreenAction()
    data class BindingBankState(val bank: BindingBank) : ScreenAction()
    data class GetBankLinkageStatus(val linkId: Int) : ScreenAction()
    object ClearSnackBar : ScreenAction()
    object ClearUrl : ScreenAction()
    data class DeeplinkEvent(val deeplink: Deeplink) : ScreenAction()
}
