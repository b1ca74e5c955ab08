/*
 * Declares the contract for an order detail screen built on an MVI view. The View exposes each
 * user action as an RxJava Observable, and ViewState with its nested classes describes what the
 * screen shows. ListState groups the order content (progress, payment method, details, items, cart
 * info and evaluation). ViewState wraps that content with loading, error, dialog and payment
 * fields. Params carries the order id, an evaluation flag and a scope string, and every type here
 * holds only val fields.
 */
package go.orderdetail

import go.common.CartInfoState
import go.common.GooglePayDialogState
import go.common.GooglePayResult
import go.common.PaymentMethodDialogState
import go.common.PaymentMethodState
import go.common.PaymentMethodUi
import go.ordering.OrderCreationScreen.WalletDialogState
import io.reactivex.Observable
import orderdetail.entity.EvaluationDialogState
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailScreen.BindedCardDeletionDialogState
import utils.SbpPayState
import utils.WalletResponseState

interface GoOrderDetailScreen {

    /**
     * Typed on ViewState through MviView; most intents carry Unit because only the occurrence of
     * the event is passed.
     */
    interface View : MviView<ViewState> {
        fun refreshIntent(): Observable<Unit>
        fun backPressedIntent(): Observable<Unit>
        fun orderCancelIntent(): Observable<Unit>
        fun orderRepeatIntent(): Observable<Unit>
        fun payButtonIntent(): Observable<Unit>
        fun expandProductsClickedIntent(): Observable<Unit>
        /**
         * Emits a GooglePayResult payload, while the SBP result intent below carries no data.
         */
        fun googlePayResultIntent(): Observable<GooglePayResult>
        fun sbpPayResultIntent(): Observable<Unit>
        fun cancelOrderDialogPositiveButtonIntent(): Observable<Unit>
        fun cancelOrderDialogDismissedIntent(): Observable<Unit>
        fun paymentMethodClickedIntent(): Observable<Unit>
        /**
         * Both this and the delete intent pass the PaymentMethodUi the user acted on.
         */
        fun paymentMethodSelectedIntent(): Observable<PaymentMethodUi>
        fun paymentMethodDeleteIntent(): Observable<PaymentMethodUi>
        fun paymentMethodDialogButtonIntent(): Observable<Unit>
        fun paymentMethodDialogDismissedIntent(): Observable<Unit>
        fun paymentMethodDialogErrorRetryIntent(): Observable<Unit>
        fun paymentMethodsLoadedIntent(): Observable<Unit>
        fun walletDialogButtonIntent(): Observable<Unit>
        fun walletDialogDismissedIntent(): Observable<Unit>
        /**
         * Confirmation carries a String, while the matching decline intent carries only Unit.
         */
        fun deleteBoundCardDialogConfirmedIntent(): Observable<String>
        fun deleteBoundCardDialogDeclinedIntent(): Observable<Unit>
        fun ratingBannerClickedIntent(): Observable<Unit>
        /**
         * Both the rating change and send intents emit an OrderEvaluation value.
         */
        fun ratingChangedIntent(): Observable<OrderEvaluation>
        fun sendRatingClickedIntent(): Observable<OrderEvaluation>
        fun ratingDialogDismissIntent(): Observable<Unit>
        fun ratingDialogFeedbackClickedIntent(): Observable<Unit>
    }

    /**
     * Fields such as listState, googlePayDialogState and evaluationDialogState are nullable.
     * paymentMethodDialogState and walletDialogState are non-null, so those dialogs always hold a
     * state value. snackBarError is wrapped in SingleEvent.
     */
    data class ViewState(
        val orderNumber: String?,
        val creationDate: String?,
        val isLoading: Boolean,
        val isError: Boolean,
        val listState: ListState?,
        val isButtonsVisible: Boolean,
        val snackBarError: SingleEvent<String>?,
        val paymentMethodDialogState: PaymentMethodDialogState,
        val walletDialogState: WalletDialogState,
        val googlePayDialogState: GooglePayDialogState?,
        val isPayButtonEnabled: Boolean,
        val walletState: WalletResponseState?,
        val sbpPayState: SbpPayState?,
        val isPayProgress: Boolean,
        val bindedCardDeletionDialogState: BindedCardDeletionDialogState?,
        val evaluationDialogState: EvaluationDialogState?,
        val isCancelOrderDialogVisible: Boolean
    )

    /**
     * orderProgress and evaluationState may be null. Every other field is required, including the
     * non-null paymentMethod and orderInfoState.
     */
    data class ListState(
        val orderProgress: OrderProgress?,
        val paymentMethod: PaymentMethodState,
        val orderDetails: OrderDetails,
        val replacementOption: String,
        val orderItems: OrderItems,
        val orderInfoState: CartInfoState,
        val isCloneInProgress: Boolean,
        val paymentSelectionVisible: Boolean,
        val evaluationState: OrderEvaluationState?
    )

    /**
     * Only status is required; description and progress may be null.
     */
    data class OrderProgress(
        val status: String,
        val description: String?,
        val progress: Int?
    )

    data class OrderDetails(
        val title: String,
        val recipient: String,
        val address: String,
        val date: String,
        val comment: String
    )

    data class OrderItems(
        val title: String,
        val expanded: Boolean,
        val items: List<SimpleItem>
    )

    /**
     * Sealed with exactly two cases, a banner title or two Float ratings, so a when over it can be
     * exhaustive without an else branch.
     */
    sealed class OrderEvaluationState {

        data class BannerState(
            val title: String
        ) : OrderEvaluationState()

        data class Evaluation(
            val assemblyRating: Float,
            val deliveryRating: Float
        ) : OrderEvaluationState()
    }

    /**
     * Quantity and total are already strings, and image may be null.
     */
    data class SimpleItem(
        val id: Int,
        val image: String?,
        val name: String,
        val quantity: String,
        val total: String
    )

    data class Params(
        @JvmField
        val orderId: Int,
        val showEvaluation: Boolean,
        val screenScope: String
    )
}
