/*
 * Defines the state and event contract of the order creation screen. An immutable ViewState, built
 * from nested data classes for the list sections and the dialogs, is rendered by View. User
 * actions reach the controller as Int event codes from the companion, plus View's two extra
 * Observable streams. Dialogs are modelled as visibility flags, sealed states or nullable fields.
 * The EMPTY and HIDDEN constants give starting values. Every property is a val, so each change of
 * screen state means a new instance.
 */
package go.ordering

import go.common.GooglePayDialogState
import go.common.PaymentMethodDialogState
import go.common.PaymentMethodState
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OrderPackage
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailScreen.BindedCardDeletionDialogState
import utils.SbpPayState
import utils.WalletResponseState

/**
 * Serves only as a namespace: it holds nested types and the event code constants, and has no state
 * of its own.
 */
class OrderCreationScreen {

    data class Params(
        val scopeName: String
    )

    /**
     * The whole screen in one value; snackbarMessage and toast are wrapped in SingleEvent and may
     * be null, while several dialogs use a null or Gone state to mean not shown.
     */
    data class ViewState(
        val listState: ListState,
        val isPayButtonEnabled: Boolean,
        val paymentMethodDialogState: PaymentMethodDialogState,
        val replacementOptions: ReplacementOptionsDialogState,
        val snackbarMessage: SingleEvent<String>?,
        val customerDialogState: CustomerDialogState,
        val isError: Boolean,
        val isWalletLoading: Boolean,
        val googlePayDialogState: GooglePayDialogState?,
        val walletDialogState: WalletDialogState,
        val toast: SingleEvent<String>?,
        val walletState: WalletResponseState?,
        val sbpPayState: SbpPayState?,
        val isPayProgress: Boolean,
        val bindedCardDeletionDialogState: BindedCardDeletionDialogState?,
        val isInfoDialogVisible: Boolean,
    )

    /**
     * The recipient sheet: the saved recipients to pick from, or the form for a new one. Its
     * button confirms the pick or the filled-in form.
     */
    data class CustomerDialogState(
        val isVisible: Boolean,
        val buttonState: ButtonState,
        val state: State
    ) {
        /**
         * Hidden differs from Disabled in that the button is not drawn at all.
         */
        enum class ButtonState { Enabled, Disabled, Hidden }

        /**
         * Exactly one of the four contents is shown at a time; selectedCustomer may be null when
         * nothing in the list is picked yet.
         */
        sealed class State {
            object Loading : State()
            data class Error(val message: String) : State()
            data class CustomerList(val customers: List<Customer>, val selectedCustomer: Customer?) : State()
            data class CustomerInput(val name: String, val phone: String, val email: String) : State()
        }

        companion object {
            /**
             * Starts in Loading, so a sheet built from copy(isVisible = true) opens with the
             * loading content until a list or error replaces it.
             */
            val HIDDEN = CustomerDialogState(isVisible = false, buttonState = ButtonState.Hidden, state = State.Loading)
        }
    }

    /**
     * Visible carries every text the dialog shows, so no text for it lives elsewhere.
     */
    sealed class WalletDialogState {
        object Gone : WalletDialogState()
        data class Visible(val title: String, val description: String, val buttonTitle: String) : WalletDialogState()
    }

    /**
     * Groups the sections of the order list; packageState is the domain OrderPackage itself rather
     * than a UI model.
     */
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
             * Marks the section as loading, with the optional parts set to empty strings rather
             * than null.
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

    /**
     * Amounts are kept as already formatted strings, while weight stays a number.
     */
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
             * Loading placeholder with blank texts and a weight of 0F.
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

    /**
     * buttonEnabled is private and defaults to false, yet as a constructor property it still takes
     * part in the generated equals and hashCode.
     */
    data class ReplacementOptionsDialogState(
        val isVisible: Boolean,
        val isLoading: Boolean,
        val options: List<ReplacementOptionUi>?,
        private val buttonEnabled: Boolean = false
    ) {
        /**
         * Written out by hand so the private buttonEnabled still appears next to the other fields.
         */
        override fun toString(): String {
            return "ReplacementOptionsDialogState(isVisible=$isVisible, isLoading=$isLoading, options=$options, buttonEnabled=$buttonEnabled)"
        }
    }

    data class ReplacementOptionUi(
        val type: String,
        val description: String,
        val isSelected: Boolean
    ) {
        // isSelected comes first in hashCode and toString
        override fun hashCode(): Int {
            // Standard 31-multiplier chain over the same three fields that the generated equals
            // compares, so equal values still hash equally; Boolean gives 1231 for true and 1237
            // for false, so the start is (1231 * 31 + type.hashCode()) * 31 +
            // description.hashCode() for a selected option, wrapping on Int overflow.
            var result = isSelected.hashCode()
            result = result * 31 + type.hashCode()
            return result * 31 + description.hashCode()
        }

        override fun toString(): String {
            return "ReplacementOptionUi(isSelected=$isSelected, type=$type, description=$description)"
        }
    }


    /**
     * Renders ViewState through MviView. The package switch and the package hint of the list come
     * as their own streams; the hint sends true, closing the hint dialog false.
     */
    interface View : MviView<ViewState> {
        /**
         * Emits Any, so only the fact of the click matters, not a value.
         */
        val onMinimalPackageSwitchClicked: Observable<Any>
        val onShowInfoDialog: Observable<Any>
    }

    /**
     * Codes of the controller's events; the list's own codes are in
     * OrderCreationEpoxyController.Events, back is 1000, the Google Pay result 1027 and the return
     * from the bank app 1028.
     */
    companion object {
        /**
         * Each code below is distinct from the others and from 1000, 1027 and 1028, which the
         * comment above assigns to other events.
         */
        const val EVENT_REFRESH_CLICKED = 1006
        const val EVENT_REPLACEMENT_OPTION_SELECTED = 1008
        const val EVENT_PAYMENT_METHOD_CONFIRMED = 1009
        const val EVENT_PAYMENT_METHOD_DIALOG_DISMISSED = 1010
        const val EVENT_PAYMENT_METHOD_SELECTED = 1011
        const val EVENT_PAYMENT_METHOD_DELETE_CLICKED = 1012
        const val EVENT_REPLACEMENT_OPTION_CONFIRMED = 1013
        const val EVENT_REPLACEMENT_DIALOG_DISMISSED = 1014
        const val EVENT_CUSTOMER_INPUT_BACK_CLICKED = 1015
        const val EVENT_PAYMENT_METHODS_RETRY_CLICKED = 1016
        const val EVENT_CUSTOMER_NAME_CHANGED = 1017
        const val EVENT_CUSTOMER_EMAIL_CHANGED = 1018
        const val EVENT_CUSTOMER_PHONE_CHANGED = 1019
        const val EVENT_ADD_CUSTOMER_CLICKED = 1020
        const val EVENT_CUSTOMERS_RETRY_CLICKED = 1021
        const val EVENT_WALLET_DIALOG_DISMISSED = 1022
        const val EVENT_WALLET_DIALOG_BUTTON_CLICKED = 1023
        const val EVENT_CUSTOMER_SELECTED = 1024
        const val EVENT_CARD_DELETION_CONFIRMED = 1025
        const val EVENT_GOOGLE_PAY_AVAILABILITY_CHANGED = 1026
        const val EVENT_CARD_DELETION_CANCELED = 1029
        const val EVENT_CARD_DELETION_DIALOG_DISMISSED = 1030
        const val EVENT_CUSTOMER_DIALOG_BUTTON_CLICKED = 1031
        const val EVENT_CUSTOMER_DIALOG_DISMISSED = 1032
        /** Sent with false; the list's package hint sends the same code with true. */
        const val EVENT_INFO_DIALOG_CLOSED = 1034
        /**
         * Highest code in the list; 1033 is not used here.
         */
        const val EVENT_PAY_CLICKED = 1035
    }
}
