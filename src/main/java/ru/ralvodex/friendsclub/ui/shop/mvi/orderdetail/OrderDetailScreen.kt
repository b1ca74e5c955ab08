package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import go.common.PaymentMethodUi
import orderdetail.entity.EvaluationDialogState
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import utils.SbpPayState
import utils.WalletResponseState

interface OrderDetailScreen {

    interface View: MviView<OrderDetailScreen.ViewState>

    data class Params(
        val scopeName: String,
        val showEvaluationDialog: Boolean,
    )
    data class ViewState(
        val components: List<ComponentModel<*>>,
        val total: String,
        val paymentMethod: PaymentMethodUi?,
        val isPaymentMethodsDialogVisible: Boolean,
        val paymentMethodList: List<PaymentMethodUi>,
        val isPayProgress: Boolean,
        val isPayAvailable: Boolean,
        val isPayEnabled: Boolean,
        val isCancelProgress: Boolean,
        val isCancelAvailable: Boolean,
        val isCancelEnabled: Boolean,
        val isValidForm: Boolean,
        val isLoading: Boolean,
        val isWalletLoading: Boolean,
        val isContent: Boolean,
        val errorState: ErrorState?,
        val walletState: WalletResponseState,
        val newsError: Oneshot<String>?,
        val googlePayDialogState: GooglePayDialogState,
        val sbpPayState: SbpPayState?,
        val walletDialogState: WalletDialogState,
        val bindedCardDeletionDialogState: BindedCardDeletionDialogState?,
        val isCancelOrderDialogVisible: Boolean,
        val shippingMethodErrorDialog: ShippingMethodErrorDialogState,
        val evaluationDialogBottom: EvaluationDialogState?
    )

    /**
     * Gone holds no text, so the dialog texts exist only inside Visible.
     */
    sealed class WalletDialogState {
        object Gone : WalletDialogState()

        data class Visible(
            val title: String,
            val description: String,
            val buttonTitle: String
        ) : WalletDialogState()
    }

    data class BindedCardDeletionDialogState(
        val bindingId: String,
    )

    /**
     * Unlike the sealed dialog states, visibility here is a flag, so the title and button texts
     * must be supplied even while the dialog is hidden.
     */
    data class ShippingMethodErrorDialogState(
        val isVisible: Boolean,
        val title: String,
        val description: String,
        val positiveButtonTitle: String,
        val negativeButtonTitle: String,
    )

    /**
     * The message may be null even when an error state is present, so the error is signalled by
     * this object rather than by its text.
     */
    data class ErrorState(
        val errorMessage: String?
    )

    /**
     * Only Success carries data. Error and Canceled give no cause, so a failure can only be told
     * apart as one of these two cases.
     */
    sealed class GooglePayResult {
        data class Success(val token: String) : GooglePayResult()

        object Error : GooglePayResult()

        object Canceled : GooglePayResult()
    }

    sealed class GooglePayDialogState {
        object Gone : GooglePayDialogState()

        data class Visible(
            val total: String,
            val merchantId: String
        ) : GooglePayDialogState()
    }
}
