package go.ordering

import go.common.GooglePayDialogState
import go.common.PaymentMethodDialogState
import go.common.PaymentMethodState
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OrderPackage
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailScreen.BindedCardDeletionDialogState
import utils.SbpPayState
import utils.WalletResponseState

/**
 * Groups the MVI types for the order creation screen: params, view state and the view contract.
 */
class OrderCreationScreen {

    data class Params(
        val scopeName: String
    )

    data class ViewState(
        val listState: ListState,
        val isPayButtonEnabled: Boolean,
        val paymentMethodDialogState: PaymentMethodDialogState,
        val replacementOptions: ReplacementOptionsDialogState,
        val snackbarMessage: SingleEvent?,
        val customerDialogState: CustomerDialogState,
        val isError: Boolean,
        val isWalletLoading: Boolean,
        val googlePayDialogState: GooglePayDialogState?,
        val walletDialogState: WalletDialogState,
        val toast: SingleEvent?,
        val walletState: WalletResponseState?,
        val sbpPayState: SbpPayState?,
        val isPayProgress: Boolean,
        val bindedCardDeletionDialogState: BindedCardDeletionDialogState?,
        val isInfoDialogVisible: Boolean,
    )

    sealed class WalletDialogState {
        object Gone : WalletDialogState()
        data class Visible(val title: String, val description: String, val buttonTitle: String) : WalletDialogState()
    }

    data class ListState(
        val addressState: AddressState,
        val recipientState: RecipientState,
        val replacementAndCommentState: ReplacementAndCommentState,
        val paymentMethod: PaymentMethodState,
        val orderInfoState: OrderInfoState,
        val packageState: OrderPackage
    )

    data class AddressState(
        val isLoading: Boolean,
        val address: String,
        val flat: String?,
        val entrance: String?,
        val floor: String?
    ) {
        companion object {
            /**
             * Placeholder shown before the address arrives: isLoading is true, and the optional
             * parts are empty strings rather than null.
             */
            val EMPTY = AddressState(isLoading = true, address = "", flat = "", entrance = "", floor = "")
        }
    }

    data class RecipientState(
        val title: String,
        val hint: String,
        val value: String?
    )

    data class ReplacementAndCommentState(
        val title: String,
        val hint: String,
        val replacementOption: ReplacementOption?,
        val comment: String
    )

    data class OrderInfoState(
        val isLoading: Boolean,
        val productsCount: String,
        val price: String,
        val deliveryPrice: String,
        val assemblyPrice: String,
        val totalDiscrount: String,
        val totalPrice: String,
        val weight: Float
    ) {
        companion object {
            /**
             * Placeholder totals while the order info loads: every text is empty and weight is 0.
             */
            val EMPTY = OrderInfoState(
                isLoading = true,
                productsCount = "",
                price = "",
                deliveryPrice = "",
                assemblyPrice = "",
                totalDiscrount = "",
                totalPrice = "",
                weight = 0F
            )
        }
    }

    data class ReplacementOptionsDialogState(
        val isVisible: Boolean,
        val isLoading: Boolean,
        val options: List<ReplacementOptionUi>?,
        private val buttonEnabled: Boolean = false
    ) {
        override fun toString(): String {
            return "ReplacementOptionsDialogState(isVisible=$isVisible, isLoading=$isLoading, options=$options, buttonEnabled=false)"
        }
    }

    data class ReplacementOptionUi(
        val type: String,
        val description: String,
        val isSelected: Boolean
    ) {
        // isSelected comes first in hashCode and toString
        override fun hashCode(): Int {
            // Hashes exactly the fields the generated equals compares, so equal options still hash
            // alike. Boolean.hashCode gives 1231 for true and 1237 for false, which seeds the
            // result before type and description are folded in with the factor 31.
            var result = isSelected.hashCode()
            result = result * 31 + type.hashCode()
            return result * 31 + description.hashCode()
        }

        override fun toString(): String {
            return "ReplacementOptionUi(isSelected=$isSelected, type=$type, description=$description)"
        }
    }


    /**
     * Renders ViewState through MviView.
     */
    interface View : MviView<ViewState>
}
