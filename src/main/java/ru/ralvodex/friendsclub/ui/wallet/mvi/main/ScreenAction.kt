/*
 * Defines the closed set of actions for the wallet main screen, each either a payload-free
 * singleton object or a data class carrying the values it needs, such as wallet and binding state,
 * deeplinks, operations wrapped in LceState, or referral URLs. Because the hierarchy is sealed, a
 * when expression over ScreenAction can be exhaustive without an else branch, so adding a subclass
 * forces every such when to handle it before the code compiles.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkageResult
import ru.ralvodex.friendsclub.domain.entities.wallet.BindingBank
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationType
import ru.ralvodex.friendsclub.domain.entities.wallet.Operations
import ru.ralvodex.friendsclub.domain.entities.wallet.RegistrationProgress
import ru.ralvodex.friendsclub.domain.entities.wallet.Snack
import ru.ralvodex.friendsclub.domain.entities.wallet.Snacks
import ru.ralvodex.friendsclub.domain.entities.wallet.UpReadState
import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.PurchaseAmountProgressUi

/**
 * Object subclasses hold no data and exist as single instances, so they compare equal by identity;
 * data class subclasses compare by their fields, so two instances built from equal values are
 * equal.
 */
sealed class ScreenAction {
    /**
     * Bundles four values in one action; registrationProgress is the only nullable one, so any
     * consumer must handle null there.
     */
    data class WalletState(
        val walletAccountResult: WalletAccountResult,
        val versionInfo: VersionInfo,
        val bindingBank: BindingBank,
        val registrationProgress: RegistrationProgress?
    ) : ScreenAction()
    /**
     * snacks is nullable, so this action can also carry no snacks at all.
     */
    data class SnacksState(val snacks: Snacks?) : ScreenAction()
    object Attached : ScreenAction()
    object ChangeMonthClicked : ScreenAction()
    object Accounts : ScreenAction()
    object Settings : ScreenAction()
    object BackPressed : ScreenAction()
    object Support : ScreenAction()
    data class ToolbarBalanceVisible(val isVisible: Boolean) : ScreenAction()
    //error dialog
    object ErrorClosed : ScreenAction()
    object TryAgainButton : ScreenAction()
    object Refresh : ScreenAction()
    object WalletModelBuild : ScreenAction()
    object NotifyInNecessary : ScreenAction()
    data class DeeplinkEvent(val deeplink: Deeplink) : ScreenAction()
    data class DeeplinkClicked(val deeplink: String) : ScreenAction()
    /**
     * stepNumber is a plain Int with no range check in this class.
     */
    data class RegistrationStepClicked(val stepNumber: Int) : ScreenAction()
    /**
     * parameters is nullable, unlike the referral URL Strings in the next two actions.
     */
    data class OpenReferral(val parameters: String?) : ScreenAction()
    data class ReferralCodeClicked(val referralUrl: String) : ScreenAction()
    data class ReferralShareClicked(val referralUrl: String) : ScreenAction()
    object ReferralDialogDismissed : ScreenAction()
    object OpenBadReferral : ScreenAction()
    data class UpdateCashbackInfo(val purchaseAmountProgressUi: PurchaseAmountProgressUi) : ScreenAction()
    //bind bank
    object BindAccount : ScreenAction()
    data class BindingInProgress(val bindingBank: BindingBank) : ScreenAction()
    data class GetBankLinkageStatus(val id: Int) : ScreenAction()
    data class CheckBankLinkageStatus(val linkage: BankLinkageResult) : ScreenAction()
    //Operations
    data class OperationClicked(val operation : Operation) : ScreenAction()
    object HistoryToggle : ScreenAction()
    object AllOperationClicked : ScreenAction()
    object OperationsReloadClicked : ScreenAction()
    object OperationDialogDismiss : ScreenAction()

    /**
     * Carries the operation's id and its OperationType together as one value.
     */
    data class OperationDialogRetry(
        val id: Int,
        val type: OperationType
    ) : ScreenAction()

    /**
     * The payload is the whole LceState wrapper rather than a finished Operations value, so the
     * action carries whichever state the wrapper holds.
     */
    data class UpdateOperations(val operations: LceState<Operations>) : ScreenAction()
    data class BannerClicked(val bannerId: Int) : ScreenAction()
    /**
     * Like UpdateOperations, this and the next action wrap their payload in LceState.
     */
    data class UpdateOperation(val operation: LceState<Operation>) : ScreenAction()
    data class DefaultBankState(val state: LceState<List<Bank>>) : ScreenAction()
    object GoShopClicked : ScreenAction()
    object GoPayClicked : ScreenAction()
    /**
     * Pairs a Snack.SnackParams.Type with a String value; the String is not checked in this class.
     */
    data class OpenSnack(val type: Snack.SnackParams.Type, val value: String) : ScreenAction()
    object AccountBindingNotificationDismissed : ScreenAction()
    /**
     * Wraps a WalletAccountResult in LceState, while WalletState holds a bare WalletAccountResult.
     */
    data class EspUncommonState(val state: LceState<WalletAccountResult>) : ScreenAction()
    object ExpandCollapsedClicked : ScreenAction()
    object BadServerMessageDismissed : ScreenAction()
    data class StoreLinkClicked(val storeLink: String) : ScreenAction()
    object CashbackButtonClicked : ScreenAction()
    object UpreadDialogDismissed : ScreenAction()
    data class UpreadDialogClicked(val upReadState: UpReadState) : ScreenAction()
    object ClearUrl: ScreenAction()
    object ClearSnackBar: ScreenAction()
}
