/*
 * Defines the contract of the accounts screen in an MVI setup: the View exposes each user action
 * as an RxJava Observable intent and renders one immutable ViewState built from nested state
 * classes. ViewState gathers the account list, dialogs, messages and snackbar. A null field, or
 * AccountDetailsDialog.EMPTY, marks a part that is not shown. Identical content still yields a
 * different state whenever the details menu is rebuilt, because MenuInfo equality includes a
 * random id.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accounts

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import io.reactivex.Observable
import java.util.UUID
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.MessageServer
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.ErrorDialogState

class AccountsScreen {

    /**
     * Intents typed Pair<Int, BankLinkType> identify a bank by its id together with its link type,
     * the same pair that DeleteConfirmDialog stores.
     */
    interface View : MviView<ViewState> {
        fun tryAgainIntent(): Observable<Unit>
        fun attachIntent(): Observable<Unit>
        fun backPressedIntent(): Observable<Unit>
        fun refreshIntent(): Observable<Unit>
        fun addAccountIntent(): Observable<Unit>
        fun accountDetailsDismissIntent(): Observable<Unit>
        fun clearUrlIntent(): Observable<Unit>
        /** Bank id and link type of the bank whose binding is retried. */
        fun retryBoundIntent(): Observable<Pair<Int, BankLinkType>>
        fun setDefaultIntent(): Observable<Pair<Int, BankLinkType>>
        fun instructionIntent(): Observable<String>
        fun badServerMessageDismissIntent(): Observable<Unit>
        /** Bank id and whether the bank is bound. */
        fun accountBankClickIntent(): Observable<Pair<Int, Boolean>>
        fun snackbarDismissIntent(): Observable<Unit>
        fun snackbarSwipeIntent(): Observable<Unit>
        fun deleteAccountIntent(): Observable<Pair<Int, BankLinkType>>
        fun deleteConfirmIntent(): Observable<Pair<Int, BankLinkType>>
        /** Id of the bank whose deletion was declined. */
        fun deleteCancelIntent(): Observable<Int>
        fun bankDeletedMessageDismissIntent(): Observable<Unit>
        fun deleteBankFailedDismissIntent(): Observable<Unit>
        fun bankDeletedDetailsIntent(): Observable<Unit>
        fun bankDeletedDetailsDismissIntent(): Observable<Unit>
    }

    /**
     * errorState, isReloadEnabled, isAccountsLoaderVisible, textOnScreen and accountDetailsDialog
     * have no defaults, so every construction must supply them. Every other field defaults to
     * null. textOnScreen here is the outer AccountsScreen.TextOnScreen, not the nested one in
     * AccountsState.
     */
    data class ViewState(
        val walletAccountResult: WalletAccountResult? = null,
        val accountsState: AccountsState? = null,
        val errorState: ErrorDialogState,
        val message: MessageServer? = null,
        val isReloadEnabled: Boolean,
        val isAccountsLoaderVisible: Boolean,
        val textOnScreen: TextOnScreen,
        val url: String? = null,
        val snackbarState: SnackbarState? = null,
        val accountDetailsDialog: AccountDetailsDialog,
        val bindingNotification: SingleEvent<AccountBindingNotificationState>? = null,
        val deleteConfirmDialog: DeleteConfirmDialog? = null,
        val deleteBankFailedMessage: DeleteBankFailedMessage? = null,
        val bankDeletedMessage: BankDeletedMessage? = null,
        val deletedDetailsDialog: DeletedDetailsDialog? = null
    )

    /**
     * Inside this class the name TextOnScreen resolves to the nested class below, which holds list
     * texts rather than toolbar texts. banks is nullable in addition to possibly being empty.
     */
    data class AccountsState(
        val unboundBankIsVisible: Boolean,
        val banks: List<Bank>?,
        val textOnScreen: TextOnScreen
    ) {

        data class TextOnScreen(
            val title: CharSequence,
            val unbound: CharSequence,
            val emptyBound: CharSequence
        )
    }

    data class AccountBindingNotificationState(
        val title: String,
        val type: Type
    ) {

        /**
         * Each subtype is a singleton object, so a when over Type can be exhaustive without an
         * else branch.
         */
        sealed class Type {
            object Binding : Type()
            object Bound: Type()
            object Error: Type()
        }
    }

    /**
     *  @property bank - банк, который конкретно выбран
     *  @property menuList - список контекстного меню
     */
    data class AccountDetailsDialog(
        val isVisible: Boolean,
        val bank: Bank?,
        val menuList: List<MenuInfo>
    ) {

        /**
         * Not a data class, because equality must include id. Each instance gets a fresh random
         * UUID at construction, so two items with the same text, icon and event compare unequal
         * unless they are the same instance. event is an untyped Pair, so its contents are checked
         * only by their own equals.
         */
        class MenuInfo(
            val text: CharSequence,
            @DrawableRes val icon: Int,
            val event: Pair<*, *>
        ) {
            val id: String = UUID.randomUUID().toString()

            /**
             * Hashes the same four fields that equals compares, in the same order, keeping
             * hashCode consistent with equals.
             */
            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + text.hashCode()
                result = 31 * result + icon
                result = 31 * result + event.hashCode()
                return result
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is MenuInfo) return false

                if (id != other.id) return false
                if (text != other.text) return false
                if (icon != other.icon) return false
                if (event != other.event) return false

                return true
            }

            override fun toString(): String {
                return "MenuInfo(id=$id, text=$text, icon=$icon, event=$event)"
            }
        }

        companion object {
            /**
             * Shared hidden dialog with no selected bank and no menu items.
             */
            val EMPTY = AccountDetailsDialog(false, null, emptyList())
        }
    }

    data class DeleteConfirmDialog(
        @JvmField
        val bankId: Int,
        @JvmField
        val linkType: BankLinkType,
        val title: CharSequence?,
        val description: CharSequence,
        val positiveText: CharSequence?,
        val negativeText: CharSequence?
    )

    data class DeleteBankFailedMessage(
        val title: CharSequence,
        val description: CharSequence
    )

    data class BankDeletedMessage (
        val title: CharSequence,
        val description: CharSequence,
        val details: CharSequence
    )

    data class DeletedDetailsDialog(
        val description: CharSequence,
        val button: String
    )

    data class TextOnScreen(
        val toolbar: CharSequence,
        val addNewBankButton: CharSequence
    )

    /**
     * icon and color are optional resource ids; the annotations let lint check that a drawable and
     * a color resource are passed.
     */
    data class SnackbarState(
        @DrawableRes val icon: Int?,
        @ColorRes val color: Int?,
        val message: String
    )
}
