package ru.ralvodex.friendsclub.ui.wallet.mvi.accounts

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import java.util.UUID
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.MessageServer
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.ErrorDialogState

class AccountsScreen {

    interface View : MviView<ViewState>

    /**
     * textOnScreen here is the screen-level type holding toolbar and add-button texts, not
     * AccountsState.TextOnScreen.
     */
    data class ViewState(
        val walletAccountResult: WalletAccountResult?,
        val accountsState: AccountsState?,
        val errorState: ErrorDialogState,
        val badServerMessage: MessageServer?,
        val isLoading: Boolean,
        val isAccountsLoaderVisible: Boolean,
        val textOnScreen: TextOnScreen,
        val linkUrl: String?,
        val snackbarState: SnackbarState?,
        val accountDetailsDialog: AccountDetailsDialog,
        val accountBindingNotificationState: SingleEvent<AccountBindingNotificationState>?,
        val deleteConfirmDialog: DeleteConfirmDialog?,
        val deleteBankFailedMessage: DeleteBankFailedMessage?,
        val bankDeletedMessage: BankDeletedMessage?,
        val deletedDetailsDialog: DeletedDetailsDialog?
    )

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
         * Members are singletons, so a when over Type is exhaustive without else.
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
         * A plain class rather than a data class, so equality can include the generated id;
         * without copy, any rebuilt item gets a new id.
         */
        class MenuInfo(
            val text: CharSequence,
            @DrawableRes val icon: Int,
            val event: Pair<*, *>
        ) {
            /**
             * Random per instance and part of equals and hashCode, so two items with the same
             * text, icon and event still compare unequal; in practice an item equals only itself.
             */
            val id: String = UUID.randomUUID().toString()

            /**
             * Uses the same fields as equals (id, text, icon, event), so equal items share a hash.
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
             * Hidden dialog with no selected bank and an empty menu.
             */
            val EMPTY = AccountDetailsDialog(false, null, emptyList())
        }
    }

    data class DeleteConfirmDialog(
        val bankId: Int,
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
     * icon and color are each nullable and may be absent while message is always set.
     */
    data class SnackbarState(
        @DrawableRes val icon: Int?,
        @ColorRes val color: Int?,
        val message: String
    )
}
