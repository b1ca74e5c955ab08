/*
 * Defines the MVI contract of the bank account binding screen. The View exposes each user action
 * as its own RxJava Observable and renders one immutable ViewState. ViewState bundles the bank
 * list, every dialog, the search field, the screen texts and several flags. EMPTY companions on
 * three of the nested states give starting values: either no banks and no result, or a hidden
 * dialog with empty texts. The Result and notification Type hierarchies let a renderer pick a
 * branch by subtype.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.ErrorDialogState

/**
 * Groups the screen's view contract and state types; it declares no functions of its own.
 */
interface AccountBindingScreen {

    /**
     * Renders ViewState through MviView; each intent is one stream of user events.
     */
    interface View : MviView<ViewState> {
        /**
         * Emits the Bank the user tapped.
         */
        fun bankClickIntent(): Observable<Bank>
        fun callUsClickIntent(): Observable<Unit>
        fun errorDetailsClickIntent(): Observable<Unit>
        /**
         * Emits the link type whose bank list the retry asks for.
         */
        fun retryBanksLoadingIntent(): Observable<BankLinkType>
        fun clearSearchFieldIntent(): Observable<Unit>
        fun dialogDismissIntent(): Observable<Unit>
        /** Emits the instruction URL of the dialog's bank. */
        fun instructionClickIntent(): Observable<String>
        fun bindingBankDialogNegativeButtonIntent(): Observable<Unit>
        /**
         * Carries a Bank, while the negative button carries only Unit.
         */
        fun bindingBankDialogPositiveButtonIntent(): Observable<Bank>
        fun errorDialogCloseIntent(): Observable<Unit>
        fun errorDialogTryAgainIntent(): Observable<Unit>
        /** The information dialog's button; the presenter pairs it with the last clicked bank. */
        fun dialogButtonClickIntent(): Observable<Unit>
        fun noBankDialogDismissIntent(): Observable<Unit>
        fun bankNotificationDismissIntent(): Observable<Unit>
        /** Emits the id of the bank link whose status is asked for. */
        fun checkLinkageStatusIntent(): Observable<Int>
        fun errorDetailsCloseIntent(): Observable<Unit>
        /**
         * Emits the text together with its selection range rather than the text alone.
         */
        fun searchTextChangeIntent(): Observable<SearchTextChange>
        fun bindingBankDialogCanceledIntent(): Observable<Unit>
        /** Emits whether the bank's URL could be opened. */
        fun urlOpenedIntent(): Observable<Boolean>
        /**
         * Emits the Bank chosen for the funding step.
         */
        fun toFundingIntent(): Observable<Bank>
        /**
         * Emits the BankLinkType the user selected.
         */
        fun bankTypeClickIntent(): Observable<BankLinkType>
        /** Emits the user's phone number, which the no-bank dialog text shows. */
        fun noBankButtonClickIntent(): Observable<String>
        fun screenAttachedIntent(): Observable<Unit>
        fun navigationBackIntent(): Observable<Unit>
    }

    /**
     * The search text with its selection; the presenter keeps the selection's end as the cursor.
     */
    data class SearchTextChange(
        val text: String,
        val selection: IntRange
    )

    /**
     * Single snapshot the View renders. Profile, url, lastBankUrlToName and the error details
     * dialog state may be null. The notification can be null at two levels: the whole event, or
     * the content inside it.
     */
    data class ViewState(
        val banksListState: BanksListState,
        val informationDialogState: InformationDialogState,
        val bindingBankDialogState: BindingBankDialogState,
        val bindingErrorDialogState: ErrorDialogState,
        val bindingErrorDetailsDialogState: ErrorDetailsDialogState?,
        val accountBindingNotificationState: SingleEvent<AccountBindingNotificationState?>?,
        val searchState: SearchState,
        val noBanksDialogState: NoBanksDialogState,
        val profile: Profile?,
        val allBanks: List<Any>,
        val textOnScreen: TextOnScreen,
        val isFundingLoading: Boolean,
        val bankLinkType: BankLinkType,
        val url: String?,
        val isLoading: Boolean,
        val isBankLinking: Boolean,
        val lastBankUrlToName: Pair<String, CharSequence>?
    )

    /**
     * The bank list: foundedBanks holds items of any type, and result is an optional title and
     * description pair, with null meaning none.
     */
    data class BanksListState(
        val foundedBanks: List<Any>,
        val result: Result?
    ) {

        companion object {
            /**
             * Starting value: no banks and no result.
             */
            val EMPTY = BanksListState(emptyList(), null)

            /**
             * Builds the same value as the constructor does with the same arguments.
             */
            fun create(foundedBanks: List<Any>, result: Result?) = BanksListState(foundedBanks, result)
        }

        /**
         * Title and description pair for the list; both subclasses keep the texts private and
         * return them through these getters.
         */
        abstract class Result {
            abstract fun getTitle(): String

            abstract fun getDescription(): String

            /**
             * Data class equality still compares the private title and description, so two errors
             * with the same texts are equal.
             */
            data class Error(
                private val title: String,
                private val description: String,
            ) : Result() {
                override fun getTitle(): String = title

                override fun getDescription(): String = description
            }

            /**
             * Same shape as Error; only the subclass tells the two cases apart.
             */
            data class NothingFound(
                private val title: String,
                private val description: String,
            ) : Result() {
                override fun getTitle(): String = title

                override fun getDescription(): String = description
            }
        }
    }

    /**
     * The information dialog of a bank: the Binding type (ME_2_ME bank chosen) shows the bank
     * header, the BindingTimeout type (linkage still pending when the timer ends) shows text only.
     */
    data class InformationDialogState(
        val isVisible: Boolean,
        val showProgress: Boolean,
        val title: CharSequence,
        val imageUrl: String?,
        val bankName: String?,
        val description: CharSequence,
        val headerDescription: CharSequence,
        val infoButtonTitle: CharSequence,
        val positiveButtonText: CharSequence,
        val type: Type,
        val instructionUrl: String
    ) {
        /**
         * Recomputed from type on each read: Binding gives BankInfo and BindingTimeout gives
         * Instruction. The when is an expression over the enum, so a new Type value will not
         * compile until it gets a branch here.
         */
        val contentType: ContentType
            get() = when (type) {
                Type.Binding -> ContentType.BankInfo
                Type.BindingTimeout -> ContentType.Instruction
            }

        enum class Type {
            Binding,
            BindingTimeout
        }

        enum class ContentType {
            BankInfo,
            Instruction
        }

        companion object {
            /**
             * Starting value: hidden, no progress, empty texts, no image or bank name, and
             * Type.Binding, so contentType reads BankInfo.
             */
            val EMPTY = InformationDialogState(false, false, "", null, null, "", "", "", "", Type.Binding, "")
        }
    }

    /**
     * Dialog with a text and two button labels. Its state is a generic LCE value with both type
     * arguments left open, and bank may be null.
     */
    data class BindingBankDialogState(
        val isVisible: Boolean,
        val dialogText: String,
        val negativeButton: String,
        val positiveButton: String,
        val state: LceStateGeneric<*, *>?,
        val bank: Bank?
    )

    /**
     * Texts of the error details dialog; ViewState holds it as a nullable field.
     */
    data class ErrorDetailsDialogState(
        val description: CharSequence,
        val positiveText: CharSequence,
        val negativeText: CharSequence
    )

    /**
     * The notification title and its kind.
     */
    data class AccountBindingNotificationState(
        val title: String,
        val type: Type,
    ) {
        /**
         * Sealed with three singleton objects, so a when over Type can be exhaustive and each case
         * compares by identity.
         */
        sealed class Type {
            object Binding : Type()
            object Bound : Type()
            object Error : Type()
        }
    }

    /**
     * The defaults give an empty field with the clear button hidden and no selection, so
     * SearchState() is a valid starting value.
     */
    data class SearchState(
        val text: String = "",
        val isClearButtonVisible: Boolean = false,
        val selection: Int? = null
    )

    data class NoBanksDialogState(
        val isVisible: Boolean,
        val title: CharSequence,
        val buttonTitle: CharSequence,
        val description: CharSequence
    ) {
        companion object {
            /**
             * Starting value: a hidden dialog with empty texts.
             */
            val EMPTY = NoBanksDialogState(false, "", "", "")
        }
    }

    /**
     * Texts of the screen; timeRemaining is the only one that may be null.
     */
    data class TextOnScreen(
        val toolbar: CharSequence,
        val description: CharSequence,
        val searchHint: CharSequence,
        val button: CharSequence,
        val timeRemaining: String?
    )
}
