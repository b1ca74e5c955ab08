/*
 * Adapts a stored Kotlin function to the RxJava Function interface, so that one class can serve
 * many stream-mapping steps, each chosen by an integer kind. On each apply call, the stored
 * function is cast to the type that kind expects and invoked with the input. Its result is then
 * either cast to a specific event or result type, or dropped in favour of a fixed singleton event.
 * The class keeps no state beyond its two constructor values, so an instance maps the same way on
 * every call.
 */
package ui.events

import app.dispatch3.DispatchFunction
import app.tickets.TicketsMapper
import com.selsalix.ui_scan_and_go.webpay.CheckOrderStatus
import com.selsalix.ui_scan_and_go.webpay.FetchOrderStatus
import com.selsalix.ui_scan_and_go.webpay.GoBack
import com.selsalix.ui_scan_and_go.webpay.PageFinished
import com.selsalix.ui_scan_and_go.webpay.PageStarted
import com.selsalix.ui_scan_and_go.webpay.ReceivedError
import com.selsalix.ui_scan_and_go.webpay.Retry
import io.reactivex.functions.Function
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.tickets.Tickets
import ui.gocatalog.actions.CatalogEventFactory
import ui.gocatalog.actions.ShippingStateMapper
import ru.ralvodex.friendsclub.ui.payment.mvi.status.PaymentStatusResult
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.BannerClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.CategoryAllOpen
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.IncorrectAddressDialogDismiss
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.InfoClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.OpenCategory
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.OpenFavorite
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.OpenOrdersHistory
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.OpenQuestionAction
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.OpenShoppingCart
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.ProductDecrementEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.ProductItemSelectedEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.Refresh
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.ShoppingCartLiveUpdated
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.UpdateTitleWelcomeLoader
import ru.ralvodex.friendsclub.ui.wallet.mvi.wallettabs.DeeplinkEvent

// Wraps a mapping function; kind selects which event type the result is turned into.
class SwitchFunctionMapper(
    private val function: Function1<*, *>,
    private val kind: Int
) : Function<Any, Any?> {
    /**
     * A cast that does not match the runtime type throws ClassCastException inside apply, and that
     * exception reaches the surrounding stream as an error. Each kind must therefore be paired
     * with a function of the matching type and output.
     */
    override fun apply(input: Any): Any? {
        return when (kind) {
            0 -> (function as EventMapper)(input) as DeeplinkEvent
            1 -> (function as EventMapper)(input) as FetchOrderStatus
            // The function still runs for its side effects, but its return value is ignored and
            // the singleton Retry is emitted instead; kind 6 behaves the same way.
            2 -> { (function as EventMapper)(input); Retry }
            3 -> (function as EventMapper)(input) as PageStarted
            4 -> (function as EventMapper)(input) as PageFinished
            5 -> { (function as EventMapper)(input); ReceivedError }
            6 -> { (function as EventMapper)(input); Retry }
            7 -> { (function as EventMapper)(input); GoBack }
            8 -> { (function as EventMapper)(input); CheckOrderStatus }
            9 -> (function as EventMapper)(input) as List<*>
            // The input is cast to a list before the call, so an upstream value that is not a list
            // fails at this cast; kind 12 repeats this path.
            10 -> (function as TicketsMapper)(input as List<Any>) as Tickets
            11 -> (function as EventMapper)(input) as List<*>
            12 -> (function as TicketsMapper)(input as List<Any>) as Tickets
            // Only this kind calls a DispatchFunction, and its result is passed on cast to
            // LceStateGeneric, with both type arguments unchecked.
            13 -> (function as DispatchFunction)(input) as LceStateGeneric<*, *>
            14 -> (function as EventMapper)(input) as PaymentStatusResult
            15 -> (function as EventMapper)(input) as UpdateTitleWelcomeLoader
            16 -> { (function as EventMapper)(input); OpenQuestionAction }
            17 -> { (function as EventMapper)(input); InfoClicked }
            18 -> (function as ShippingStateMapper)(input) as BannerClicked
            19 -> { (function as EventMapper)(input); OpenShoppingCart }
            20 -> { (function as CatalogEventFactory)(input); OpenOrdersHistory }
            21 -> { (function as CatalogEventFactory)(input); OpenFavorite }
            22 -> (function as EventMapper)(input) as ShoppingCartLiveUpdated
            23 -> { (function as CatalogEventFactory)(input); Refresh }
            24 -> { (function as CatalogEventFactory)(input); IncorrectAddressDialogDismiss }
            25 -> (function as CatalogEventFactory)(input) as ProductDecrementEvent
            26 -> (function as CatalogEventFactory)(input) as ProductItemSelectedEvent
            27 -> { (function as CatalogEventFactory)(input); CategoryAllOpen }
            // Kind 28 and every value not listed, such as 29 or -1, take the same path and yield
            // OpenCategory from the factory result.
            28 -> (function as CatalogEventFactory)(input) as OpenCategory
            else -> (function as CatalogEventFactory)(input) as OpenCategory
        }
    }
}
