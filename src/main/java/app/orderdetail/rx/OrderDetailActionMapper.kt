/*
 * Turns order-detail view and state events into values by kind. Most kinds emit a fixed or
 * wrapping ScreenAction from go.orderdetail, while a few yield Booleans for filtering, a card
 * number or a route check. Input is cast to the type each kind expects, so a mismatched input
 * throws ClassCastException.
 */
package app.orderdetail.rx

import app.relay.Utils
import go.common.GooglePayResult
import go.common.PaymentMethodUi
import go.orderdetail.ScreenAction
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class OrderDetailActionMapper(val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val generic = (o as LceState<*>)
                // True only for a content state whose content is present; a non-content state, or
                // content with a null payload, gives false.
                return generic.isContent && generic.content != null
            }
            // Unlike the other kinds, this returns the account-binding ScreenAction.Attached.
            // ActionMapperAdapter emits that same object from its fallback branch.
            1 -> return ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.ScreenAction.Attached
            2 -> return ScreenAction.ExpandProductsClicked
            3 -> return ScreenAction.OrderRepeat
            4 -> return ScreenAction.Refresh
            5 -> return ScreenAction.OrderCancel
            6 -> {
                val lceStateGeneric = (o as LceState<*>)
                return ScreenAction.CloneOrderState(lceStateGeneric)
            }
            7 -> return ScreenAction.BackPressed
            8 -> return ScreenAction.PaymentMethodClicked
            9 -> {
                val selectedMethod = o as PaymentMethodUi
                return ScreenAction.PaymentMethodSelected(selectedMethod)
            }
            10 -> return ScreenAction.PaymentMethodDialogDismissed
            11 -> return ScreenAction.PaymentMethodDialogErrorRetry
            12 -> {
                val result = o as GooglePayResult
                return ScreenAction.GooglePayResult(result)
            }
            13 -> return ScreenAction.SbpPayResult
            14 -> {
                val route = o as String
                return Utils.checkEqual(route, "it", route, "/authorized/tabs")
            }
            // Kinds 15 and 16 run the same test: true when the route equals the orders-history
            // path, with a new route object built on each call.
            15 -> return (o as String) == SparRoute.GoShopOrdersHistory().path
            16 -> return (o as String) == SparRoute.GoShopOrdersHistory().path
            17 -> return ScreenAction.RatingDialogDismiss
            18 -> {
                val rating = o as OrderEvaluation
                return ScreenAction.RatingChanged(rating)
            }
            19 -> {
                val rating = o as OrderEvaluation
                return ScreenAction.SendRatingClicked(rating)
            }
            // Kinds 6 and 28 accept any LceState, while 20, 25 and 26 cast to a specific type
            // argument that is not checked at runtime.
            20 -> {
                val lceStateGeneric = (o as LceState<String>)
                return ScreenAction.CancelOrderState(lceStateGeneric)
            }
            21 -> return ScreenAction.RatingBannerClicked
            22 -> return ScreenAction.CancelOrderDialogPositiveButton
            23 -> return ScreenAction.PaymentMethodDialogButton
            24 -> return ScreenAction.CancelOrderDialogDismissed
            25 -> {
                val lceStateGeneric = (o as LceState<Card>)
                return ScreenAction.CardUnboundState(lceStateGeneric)
            }
            26 -> {
                val lceStateGeneric = (o as LceState<Unit>)
                return ScreenAction.OrderEvaluationState(lceStateGeneric)
            }
            27 -> {
                val card = o as Card
                // Maps a card to its full number rather than to an action.
                return card.fullNumber
            }
            28 -> {
                val lceStateGeneric = (o as LceState<*>)
                return ScreenAction.GetOrderState(lceStateGeneric)
            }
            else -> {
                // Every kind above 28 or below 0 expects a pair of strings, passed to WalletPay
                // first and second in that order.
                val pair = o as Pair<String, String>
                return ScreenAction.WalletPay(pair.first, pair.second)
            }
        }
    }
}
