/*
 * Turns one input value into a screen action or an intermediate value, with the kind fixed per
 * instance choosing the branch. Branches that ignore the input return shared action objects,
 * others cast it and wrap it in an action, and a few reshape it: they trim a string, convert a
 * load state into progress UI, or wrap a cancel result in an Observable. The uncheckedCast helper
 * below supplies the casts whose target type comes from each action constructor.
 */
package app.mvi.mappers3

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.OrderDetails
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.shop.orderdetail.ShoppingCartDetailAction
import ru.ralvodex.friendsclub.domain.shop.orderhistory.OrderHistoryAction
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.transactional.GotoCoupons
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.transactional.Rate
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.AddressSaved
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.BackStarted
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.NewsErrorClear
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.RefreshAddressSuggest
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.SaveAddress
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.SaveAddressIsEnabled
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.UpdateAddressSuggest
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.PurchaseAmountProgressUi
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.mapper.toPurchaseAmountUi
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.ScreenAction

/**
 * Maps an incoming value to a screen action; [kind] selects which mapping is applied.
 */
class ActionMapper(val kind: Int) : (Any) -> Any? {

    /**
     * The input is accepted as Any so that one class can serve every kind; a wrong input type only
     * fails when a cast in the chosen branch runs, with a ClassCastException.
     */
    override fun invoke(p1: Any): Any? {
        return when (kind) {
            0 -> ShoppingCartDetailAction.PaymentMethodsUpdated(p1.uncheckedCast())
            1 -> GotoCoupons
            2 -> Rate
            3 -> RefreshAddressSuggest
            4 -> SaveAddress
            5 -> NewsErrorClear

            6 -> {
                UpdateAddressSuggest(p1.uncheckedCast())
            }

            7 -> {
                AddressSaved(p1.uncheckedCast())
            }

            // Yields a String rather than an action, so the consumer must expect plain text;
            // leading and trailing whitespace is removed.
            8 -> {
                (p1 as String).trim()
            }

            9 -> {
                // Builds a new instance on each call, unlike the object actions returned by the
                // neighbouring branches.
                SaveAddressIsEnabled()
            }

            10 -> {
                BackStarted
            }

            11 -> {
                ScreenAction.BackPressed
            }

            12 -> {
                ScreenAction.RetryPage
            }

            13 -> {
                ScreenAction.GoShopClicked
            }

            14 -> {
                ScreenAction.UpdateOperationsState(p1.uncheckedCast())
            }

            15 -> {
                ScreenAction.OperationClicked(p1 as Operation)
            }

            16 -> {
                ScreenAction.LoadNextOperationsPage
            }

            17 -> {
                ScreenAction.UpdateOperation(p1.uncheckedCast())
            }

            18 -> {
                ScreenAction.RefreshPage
            }

            19 -> {
                ScreenAction.OperationDialogDismiss
            }

            20 -> {
                ScreenAction.ChangeMonthClicked
            }

            21 -> {
                ScreenAction.CashbackButtonClicked
            }

            22 -> {
                ScreenAction.UpdateOperations(p1.uncheckedCast())
            }

            23 -> {
                // The result is presentation data rather than an action; only the LceState type of
                // the input is enforced by use, while its type argument is not checked.
                p1.uncheckedCast<LceState<Nothing>>().toPurchaseAmountUi()
            }

            24 -> {
                ScreenAction.UpdateCashbackInfo(p1 as PurchaseAmountProgressUi)
            }

            25 -> {
                val order = p1 as OrderDetails
                // Unlike kind 26, the success case comes back inside an Observable, so the caller
                // receives a one-item stream holding the action rather than the action itself.
                Observable.just(OrderHistoryAction.OrderCanceled(LceStateGeneric.content(order)))
            }

            26 -> {
                val throws = p1 as Throwable
                // A failure is wrapped as an error state with null as the second argument, both
                // here and in kind 27.
                OrderHistoryAction.OrderCanceled(LceStateGeneric.error(throws, null))
            }

            27 -> {
                val e = p1 as Throwable
                OrderHistoryAction.NextPageLoadingStateUpdate(LceStateGeneric.error(e, null))
            }

            28 -> {
                OrderHistoryAction.OrdersState(p1.uncheckedCast())
            }

            else -> {
                // Any kind outside 0 to 28 passes the input through unchanged, requiring only that
                // it is an LceState.
                p1 as LceState<*>
            }
        }

    }

}

// The target type is taken from the call site.
@Suppress("UNCHECKED_CAST")
private fun <T> Any.uncheckedCast(): T = this as T
