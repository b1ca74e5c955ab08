/*
 * Declares the contract of the wallet screen in an MVI setup, built from nested types. The View
 * exposes every user action as an RxJava Observable whose payload type says what the event
 * carries. The screen renders from one immutable ViewState. That state nests sealed types:
 * WalletListType chooses between wallet content and one of two error layouts, and OperationsState
 * chooses between loading, a list, an empty result and an error. One-shot effects such as share
 * text, clipboard data, snacks and the binding notification are nullable SingleEvent fields, so a
 * state can carry none of them.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

import io.reactivex.Observable
import java.math.BigDecimal
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.wallet.MessageServer
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationType
import ru.ralvodex.friendsclub.domain.entities.wallet.RegistrationProgress
import ru.ralvodex.friendsclub.domain.entities.wallet.Snack
import ru.ralvodex.friendsclub.domain.entities.wallet.UpReadState
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletBanners
import ru.ralvodex.friendsclub.ui.core.common.UiSnack
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.ErrorDialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.DialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.PurchaseAmountProgressUi
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.dialog.OperationDialogState

/**
 * The screen's state, its parts and its intents are nested here, so callers refer to them as
 * WalletScreen.ViewState, WalletScreen.View and so on.
 */
interface WalletScreen {

    /**
     * A title paired with one of exactly three kinds of binding notice; ViewState carries it
     * wrapped in a nullable SingleEvent.
     */
    data class AccountBindingNotificationState(
        val title: String,
        val type: Type
    ) {
        /**
         * The subtypes are singleton objects, so they compare by identity, and a when over Type
         * with all three branches needs no else.
         */
        sealed class Type {
            object Binding : Type()
            object Bound : Type()
            object Error : Type()
        }
    }

    /**
     * BigDecimal keeps the amount exact in decimal, and the currency is a single Char symbol
     * rather than a code.
     */
    data class BalanceState(
        val balance: BigDecimal,
        val currency: Char
    )

    /**
     * isLinked is nullable: besides the documented true and false, a renderer must also handle
     * null.
     */
    data class BindAccountState(
        /**
         * true - account is linked
         * false - account is not linked
         */
        val isLinked: Boolean?,
        val isDefault: Boolean,
        val title: String,
        val iconUrl: String?
    )

    /**
     * link is the text placed on the clipboard; textSnack is the message shown with it.
     */
    data class CopyToClipboardData(
        val link: CharSequence,
        val textSnack: CharSequence,
    )

    /**
     * Error and OperationsIsEmpty have the same fields and differ only in type and default image,
     * so a when must branch on the class to tell them apart.
     */
    sealed class OperationsState {
        data class Operations(
            val operationList: List<Operation>
        ) : OperationsState()

        /**
         * The image defaults to the crystal drawable unless the caller passes another resource id;
         * a null buttonText leaves the error without its button text.
         */
        data class Error(
            val image: Int = R.drawable.img_smiling_crystal,
            val title: String,
            val description: String,
            val buttonText: String?
        ) : OperationsState()

        /**
         * Defaults to a different drawable than Error, with the same nullable buttonText.
         */
        data class OperationsIsEmpty(
            val image: Int = R.drawable.img_smiling_character,
            val title: String,
            val description: String,
            val buttonText: String?
        ) : OperationsState()

        /**
         * A single object with no data, so every loading state is equal to every other.
         */
        object Loading : OperationsState()

    }

    /**
     * Only title and description are required; both button texts and the link are nullable.
     * ViewState holds this as nullable, and by its isLoading doc the dialog waits until a wallet
     * list is shown.
     */
    data class ReferralDialogState(
        val title: CharSequence,
        val description: CharSequence,
        val codeDescription: CharSequence?,
        val positiveButtonText: CharSequence?,
        val negativeButtonText: CharSequence?,
        val referralLink: String?
    )

    /**
     * icon has no default and must be passed, even if null; color falls back to R.color.white when
     * omitted.
     */
    data class SnackbarState(
        val icon: Int?,
        val color: Int? = R.color.white,
        val message: String
    )

    /**
     * Only toolbar has a default (null); sbp and toolbarBalance must be passed even though they
     * may be null.
     */
    data class TextOnScreen(
        val toolbar: CharSequence? = null,
        val sbp: CharSequence?,
        val toolbarBalance: CharSequence?
    )

    /**
     * Both fields have defaults, so ToolbarState() yields a main toolbar with an empty title.
     */
    data class ToolbarState(
        val isMain: Boolean = true,
        val title: CharSequence = ""
    )

    /**
     * Intents of the wallet tab: the controller's own events (codes 1001-1020) and the clicks of
     * the wallet list.
     */
    interface View : MviView<ViewState> {
        /**
         * Each intent is an Observable; Unit marks a plain signal, any other payload type is the
         * value the event carries.
         */
        fun attachIntent(): Observable<Unit>
        fun refreshIntent(): Observable<Unit>
        fun accountBindingNotificationDismissIntent(): Observable<Unit>
        fun accountsIntent(): Observable<Unit>
        fun allOperationsIntent(): Observable<Unit>
        fun backPressIntent(): Observable<Unit>
        fun badServerMessageDismissIntent(): Observable<Unit>
        fun bannerClickIntent(): Observable<Int>
        fun bindAccountIntent(): Observable<Unit>
        fun cashbackButtonClickIntent(): Observable<Unit>
        fun changeMonthClickIntent(): Observable<Unit>
        fun clearSnackBarIntent(): Observable<Unit>
        fun clearUrlIntent(): Observable<Unit>
        fun deeplinkClickIntent(): Observable<String>
        fun errorCloseIntent(): Observable<Unit>
        fun upreadDialogDismissIntent(): Observable<Unit>
        fun bankLinkageStatusIntent(): Observable<Int>
        fun goPayIntent(): Observable<Unit>
        fun goShopIntent(): Observable<Unit>
        fun historyToggleIntent(): Observable<Unit>
        /** The tapped snack's click: its action type and value (a url or a deep link). */
        fun openSnackIntent(): Observable<Pair<Snack.SnackParams.Type, String>>
        fun operationClickIntent(): Observable<Operation>
        fun operationDialogDismissIntent(): Observable<Unit>
        /** Id and type of the operation the dialog loads again. */
        fun operationDialogRetryIntent(): Observable<Pair<Int, OperationType>>
        fun operationsReloadIntent(): Observable<Unit>
        fun referralCodeClickIntent(): Observable<String>
        fun referralDialogDismissIntent(): Observable<Unit>
        fun referralShareClickIntent(): Observable<String>
        /** The number of the registration step tapped. */
        fun registrationStepClickIntent(): Observable<Int>
        fun settingsIntent(): Observable<Unit>
        fun storeLinkClickIntent(): Observable<String>
        fun supportIntent(): Observable<Unit>
        fun toolbarBalanceVisibilityIntent(): Observable<Boolean>
        fun tryAgainIntent(): Observable<Unit>
        /**
         * Emits an UpReadState, the same type as ViewState.upreadState.
         */
        fun upreadDialogClickIntent(): Observable<UpReadState>
    }

    /*
     * The state according to which we need to render the screen at the given moment
     * */
    data class ViewState(
        val walletAccountResult: WalletAccountResult?,
        val walletListState: WalletListType?,
        val badServerMessage: MessageServer?,
        val upreadState: UpReadState,
        val toolbar: ToolbarState,
        val errorDialog: ErrorDialogState,
        val snackBar: SnackbarState?,
        /** Drives the pull-to-refresh indicator. */
        val isRefreshing: Boolean,
        val accountBindingNotification: SingleEvent<AccountBindingNotificationState>?,
        val upreadDialogState: DialogState,
        val url: String?,
        val referralDialogState: ReferralDialogState?,
        val shareText: SingleEvent<CharSequence>?,
        val copyToClipboard: SingleEvent<CopyToClipboardData>?,
        val snacks: SingleEvent<List<UiSnack>>?,
        val upreadParameters: String?,
        val operationsState: OperationsState,
        val purchaseAmountProgressUi: PurchaseAmountProgressUi,
        val isToolbarBalanceVisible: Boolean,
        val balanceState: BalanceState?,
        val operationDialogState: OperationDialogState?,
        /** The main wallet list is shown: the SBP footer goes with it. */
        val showMainWallet: Boolean,
        /** true while the first list is loading, false once it is built, null otherwise. */
        val isInitialLoading: Boolean?,
        /** No wallet list is shown yet: the referral dialog waits. */
        val isLoading: Boolean,
        val textOnScreen: TextOnScreen,
        val sbpSlideUp: Boolean? = null,
        val scrollToTop: Boolean = false
    )

    /**
     * ViewState.walletListState holds this as nullable, so it is either a Wallet, one of the
     * ErrorWallet cases, or null before any list exists.
     */
    sealed class WalletListType {

        /**
         * A plain sealed class rather than a data class, with no equals override, so two error
         * states with equal texts still compare unequal. Only the two subclasses below can create
         * one.
         */
        sealed class ErrorWallet(
            val buyTitle: CharSequence?,
            val buyDescription: CharSequence?,
            val buyButtonText: CharSequence?,
            val balanceTitle: CharSequence?,
            val accountTitle: CharSequence?,
            val errorTitle: CharSequence?,
            val errorMessage: CharSequence?
        ): WalletListType() {

            /**
             * Takes every text as nullable and adds no fields of its own.
             */
            class General(
                buyTitle: CharSequence?,
                buyDescription: CharSequence?,
                buyButtonText: CharSequence?,
                balanceTitle: CharSequence?,
                accountTitle: CharSequence?,
                errorTitle: CharSequence?,
                errorMessage: CharSequence?
            ): ErrorWallet(
                buyTitle,
                buyDescription,
                buyButtonText,
                balanceTitle,
                accountTitle,
                errorTitle,
                errorMessage
            )

            /**
             * Requires every text as non-null and adds an image resource and an optional footnote,
             * which General lacks.
             */
            class Unavailable(
                buyTitle: CharSequence,
                buyDescription: CharSequence,
                buyButtonText: CharSequence,
                balanceTitle: CharSequence,
                accountTitle: CharSequence,
                errorTitle: CharSequence,
                errorMessage: CharSequence,
                val imageRes: Int,
                val footnote: String?
            ): ErrorWallet(
                buyTitle,
                buyDescription,
                buyButtonText,
                balanceTitle,
                accountTitle,
                errorTitle,
                errorMessage
            )
        }

        /**
         * Keeps its own balanceState, operationsState and purchaseAmountProgressUi beside the
         * same-named ViewState fields. Here purchaseAmountProgressUi is nullable, while in
         * ViewState it is not.
         */
        data class Wallet(
            val balanceState: BalanceState?,
            val bindAccountState: BindAccountState,
            val transactionHistoryExpanded: Boolean,
            val banners: WalletBanners?,
            val operationsState: OperationsState,
            val purchaseAmountProgressUi: PurchaseAmountProgressUi?,
            val isBadServerMessage: Boolean,
            val textOnScreen: TextOnScreen,
            val registrationProgress: RegistrationProgress?
        ) : WalletListType(){
            /**
             * This nested TextOnScreen shadows WalletScreen.TextOnScreen inside Wallet, so
             * Wallet's textOnScreen property has this type, not the outer one.
             */
            data class TextOnScreen(
                val balanceTitle: CharSequence,
                val mainAccount: CharSequence,
                val count: CharSequence?,
                val transactionTitle: CharSequence
            )
        }
    }
}
