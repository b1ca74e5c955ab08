/*
 * Turns each incoming value into a screen action, an intent or a plain value, depending on the
 * integer kind fixed at construction, so one class can back many mapping lambdas. Most branches
 * cast the input to an expected type and then either wrap it or discard it and return a singleton.
 * An input of the wrong type throws ClassCastException at the cast.
 */
package ui.events

import com.selsalix.ui_scan_and_go.webpay.CheckOrderStatus
import com.selsalix.ui_scan_and_go.webpay.FetchOrderStatus
import com.selsalix.ui_scan_and_go.webpay.GoBack
import com.selsalix.ui_scan_and_go.webpay.PageFinished
import com.selsalix.ui_scan_and_go.webpay.PageStarted
import com.selsalix.ui_scan_and_go.webpay.ReceivedError
import com.selsalix.ui_scan_and_go.webpay.Retry
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.storage.db.models.TicketDB
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPayStatus
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.domain.entities.tickets.CouponInfoModel
import ru.ralvodex.friendsclub.domain.entities.tickets.CouponModel
import ru.ralvodex.friendsclub.domain.entities.tickets.Showcase
import ru.ralvodex.friendsclub.domain.entities.tickets.Tickets
import ru.ralvodex.friendsclub.domain.tickets.ModelTicketsImpl
import ru.ralvodex.friendsclub.domain.tickets.toTicketModel
import ru.ralvodex.friendsclub.ui.payment.mvi.status.PaymentStatusResult
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.InfoClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.OpenQuestionAction
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.OpenShoppingCart
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.ShoppingCartLiveUpdated
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.UpdateTitleWelcomeLoader
import ru.ralvodex.friendsclub.ui.wallet.mvi.wallettabs.DeeplinkEvent

// Maps view and model events to actions; kind selects which mapping this instance performs.
class EventMapper(@JvmField val kind: Int) : Function1<Any?, Any> {
    /**
     * The casts check only the outer class of LceStateGeneric or List, not their generic
     * arguments.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any = when (kind) {
        0 -> DeeplinkEvent(input as DeeplinkData)
        1 -> PageStarted(input as String)
        2 -> {
            // The cast only asserts that the input is Unit. Its value is dropped and the Retry
            // object is returned, as in kind 5.
            input as Unit
            Retry
        }
        3 -> PageFinished(input as String)
        4 -> {
            input as Unit
            ReceivedError
        }
        5 -> {
            input as Unit
            Retry
        }
        // Kinds 6 to 10 require a String input, ignore its content and always yield false.
        6 -> {
            input as String
            false
        }
        7 -> {
            input as String
            false
        }
        8 -> {
            input as String
            false
        }
        9 -> {
            input as String
            false
        }
        10 -> {
            input as String
            false
        }
        11 -> {
            input as Unit
            GoBack
        }
        12 -> {
            input as Unit
            CheckOrderStatus
        }
        13 -> FetchOrderStatus(input as LceStateGeneric<*, *>)
        14 -> ModelTicketsImpl.Action.ApplyTicketState(input as LceStateGeneric<Unit, Throwable>)
        15 -> ModelTicketsImpl.Action.UpdateTickets(input as LceStateGeneric<Tickets, Throwable>)
        16 -> ModelTicketsImpl.Action.UpdateCouponInfo(input as LceStateGeneric<CouponInfoModel, Throwable>)
        // Converts each stored ticket row to a ticket model, keeping the order, and an empty list
        // gives an empty list. Kind 22 does the same.
        17 -> (input as List<TicketDB>).map { item -> item.toTicketModel() }
        // Builds the same action as kind 15.
        18 -> ModelTicketsImpl.Action.UpdateTickets(input as LceStateGeneric<Tickets, Throwable>)
        19 -> ModelTicketsImpl.Action.UpdatePurchaseCouponState(input as LceStateGeneric<Boolean, Throwable>)
        20 -> ModelTicketsImpl.Action.UpdateShortShowcase(input as LceStateGeneric<List<Showcase>, Throwable>)
        21 -> ModelTicketsImpl.Action.UpdateCoupon(input as LceStateGeneric<CouponModel, Throwable>)
        22 -> (input as List<TicketDB>).map { item -> item.toTicketModel() }
        23 -> PaymentStatusResult(input as LceStateGeneric<OrderPayStatus, *>)
        // Appends a fixed path suffix, so "base" becomes "base/authorized/tabs", and a non-String
        // input throws.
        24 -> (input as String) + "/authorized/tabs"
        // Only the profile's first name is passed on to the welcome loader title.
        25 -> UpdateTitleWelcomeLoader((input as Profile).firstName)
        26 -> {
            input as Unit
            OpenQuestionAction
        }
        27 -> {
            input as Unit
            InfoClicked
        }
        28 -> ShoppingCartLiveUpdated(input as ShoppingCartLive)
        else -> {
            // Every kind above 28 or below 0 lands here and requires a Unit input.
            input as Unit
            OpenShoppingCart
        }
    }
}
