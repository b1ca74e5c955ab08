/*
 * Defines the contract for an order detail screen built in MVI style. The View exposes each user
 * action or payment callback as an RxJava Observable and is typed to MviView over ViewState, a
 * single immutable snapshot of everything the screen shows. Params holds the screen's startup
 * inputs. The nested sealed and data classes describe the content of each dialog, so what a dialog
 * shows comes entirely from the current ViewState value.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import go.common.PaymentMethodUi
import io.reactivex.Observable
import orderdetail.entity.EvaluationDialogState
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity.OrderComponentUi
import utils.GooglePayStatus
import utils.SbpPayState
import utils.WalletResponseState

interface OrderDetailScreen {

    /**
     * Most streams carry Unit and only signal that an action happened. The rest carry a payload: a
     * PaymentMethodUi, an OrderEvaluation, a Google Pay status or result, or, for card deletion
     * acceptance, a String of the same type as BindedCardDeletionDialogState.bindingId.
     */
    interface View: MviView<OrderDetailScreen.ViewState> {
        val onBackClicked: Observable<Unit>
        val onRefreshClicked: Observable<Unit>
        val onPayClicked: Observable<Unit>
        val onCancelOrderClicked: Observable<Unit>
        val onCancelOrderDialogPositiveButton: Observable<Unit>
        val onCancelOrderDialogDismissed: Observable<Unit>
        val onRepeatOrderClicked: Observable<Unit>
        val onProductListExpandedChanged: Observable<Unit>
        val onShoppingCartChangeClicked: Observable<Unit>
        val onPaymentMethodChooserClicked: Observable<Unit>
        val onPaymentMethodSelected: Observable<PaymentMethodUi>
        val onPaymentMethodRemoved: Observable<PaymentMethodUi>
        val onPaymentMethodsDialogDismissed: Observable<Unit>
        val onBindedCardDeletionDialogAccepted: Observable<String>
        val onBindedCardDeletionDialogDeclined: Observable<Unit>
        val onGooglePayStatus: Observable<GooglePayStatus>
        val onGooglePayResult: Observable<GooglePayResult>
        val onSbpPayResult: Observable<Unit>
        val onNewsErrorShown: Observable<Unit>
        val onWalletDialogStateButtonClicked: Observable<Unit>
        val onWalletDialogStateDismissed: Observable<Unit>
        val onShippingMethodErrorDialogPositiveButton: Observable<Unit>
        val onShippingMethodErrorDialogNegativeButton: Observable<Unit>
        val onShippingMethodErrorDialogDismissed: Observable<Unit>
        val onBannerEvaluationClicked: Observable<Unit>
        val onRatingChanged: Observable<OrderEvaluation>
        val onSendRatingClicked: Observable<OrderEvaluation>
        val onRatingDialogDismiss: Observable<Unit>
        val onRatingDialogFeedbackClicked: Observable<Unit>
    }

    data class Params(
        val scopeName: String,
        val showEvaluationDialog: Boolean,
    )
    /**
     * Dialogs are modelled in three shapes. Wallet and Google Pay use a sealed Gone/Visible pair.
     * Card deletion and evaluation use nullable holders. The shipping method error dialog uses an
     * isVisible flag. Because this is a data class, a new state is made with copy and compares
     * equal to another state with the same fields.
     */
    data class ViewState(
        val components: List<OrderComponentUi>,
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
     * Gone has no fields, so texts exist only in Visible. A visible wallet dialog therefore always
     * has a title, description and button title.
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
     * Unlike the sealed dialog states, this state keeps all its texts even while isVisible is
     * false.
     */
    data class ShippingMethodErrorDialogState(
        val isVisible: Boolean,
        val title: String,
        val description: String,
        val positiveButtonTitle: String,
        val negativeButtonTitle: String,
    )

    /**
     * errorMessage is nullable, so an ErrorState may exist without any message text.
     */
    data class ErrorState(
        val errorMessage: String?
    )

    /**
     * Only Success carries data, the token. Error and Canceled are singleton objects, so they can
     * be matched by identity.
     */
    sealed class GooglePayResult {
        data class Success(val token: String) : GooglePayResult()

        object Error : GooglePayResult()

        object Canceled : GooglePayResult()
    }

    /**
     * Visible pairs the total, already formatted as a String, with the merchantId.
     */
    sealed class GooglePayDialogState {
        object Gone : GooglePayDialogState()

        data class Visible(
            val total: String,
            val merchantId: String
        ) : GooglePayDialogState()
    }
}
