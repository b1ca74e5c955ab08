/*
 * Maps one input value to a screen action, or to a value derived from the input, chosen by an
 * integer fixed at construction. Kinds that return a constant such as CloseClicked never read v,
 * so any input, including null, gives the same result. Kinds that wrap or read v cast it first,
 * and a mismatched input throws ClassCastException at that cast. ActionMapper runs instances of
 * this class inside its single-argument apply and sometimes replaces the returned value with its
 * own fixed object.
 */
package app.pelmedor

import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.ClearDraneVan
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.CloseClearDialog
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.DecrementProductQuantity
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.DismissBucketClearDialog
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.GetDraneVan
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.GetDraneVanInfo
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.GoToNextStep
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.GoToProductScreen
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.GoToScanner
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.IncrementProductQuantity
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.Refresh
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.RemoveTypeFromBucket
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.ScanAgain
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.ShowClearDialog
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.DraneVanState
import calsalio.DraneVanItem
import ru.ralvodex.friendsclub.domain.entities.calsalio.DraneVan
import ru.ralvodex.friendsclub.domain.entities.productcard.ProductDetail


import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.domain.shop.productcard.main.ProductCardAction
import ru.ralvodex.friendsclub.ui.core.tickets.entities.PartnerTicketUi
import ru.ralvodex.friendsclub.ui.core.tickets.entities.TicketUi
import ru.ralvodex.friendsclub.ui.history.mvi.pelmedor.CloseClicked
import ru.ralvodex.friendsclub.ui.history.mvi.filter.FilterScreen
import ru.ralvodex.friendsclub.ui.shop.mvi.help.PageFinished
import ru.ralvodex.friendsclub.ui.shop.mvi.help.PageStarted
import ru.ralvodex.friendsclub.ui.shop.mvi.help.ReceivedError
import ru.ralvodex.friendsclub.ui.shop.mvi.help.ReceivedSslError
import ru.ralvodex.friendsclub.ui.shop.mvi.help.Retry
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.ApplyTicketAlertDialogConfirmButton
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.OpenPartnerTicket
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.OpenSparTicket

/**
 * Turns a UI event into the screen action selected by [kind].
 */
class BucketActionFactory<T>(
    val kind: Int,
) : Function1<T, Any> {


    /**
     * The return type is Any because some kinds return a Boolean or an LceState rather than an
     * action object.
     */
    override fun invoke(v: T): Any {
        when (kind) {
            0 -> return CloseClicked
            // Because of type erasure, generic casts like this one only check that v is an
            // LceState at runtime. A wrong element type surfaces later, when the list is read.
            1 -> return GetDraneVanInfo(v as LceState<List<DraneVan>>)
            2 -> return ShowClearDialog
            3 -> return CloseClearDialog
            4 -> return ClearDraneVan
            5 -> return Refresh
            6 -> return RemoveTypeFromBucket(v as DraneVanState.Product)
            7 -> return GoToNextStep
            8 -> return DismissBucketClearDialog
            9 -> return GetDraneVan(v as LceState<List<DraneVanItem>>)
            // Example: v = 3L gives DecrementProductQuantity(3). A boxed Int 3 is not a Long and
            // would throw at the cast.
            10 -> return DecrementProductQuantity(v as Long)
            11 -> return ScanAgain
            12 -> return IncrementProductQuantity(v as Long)
            // Kind 13 returns the constant false, not an action. Kinds 18, 19 and 27 also return a
            // Boolean.
            13 -> return false
            14 -> return GoToProductScreen(v as DraneVanState.Product)
            15 -> return GoToScanner
            16 -> return ProductCardAction.ProductDetailsUpdated(v as LceState<ProductDetail>)
            // Kind 17 unwraps the lceState field of the filter view state. Kind 25 returns v
            // itself, only after checking it is an LceState.
            17 -> return (v as FilterScreen.ViewState).lceState
            18 -> return (v as LceState<List<TicketModel>>).isContent
            19 -> return (v as LceState<List<TicketModel>>).isContent
            20 -> return PageFinished(v as String)
            21 -> return ReceivedError(v as Boolean)
            22 -> return ReceivedSslError
            23 -> return Retry
            24 -> return PageStarted(v as String)
            25 -> return (v as LceState<*>)
            26 -> return OpenPartnerTicket(v as PartnerTicketUi)
            // Example: a TicketModel whose Type is TicketType.Partner gives false; any other type
            // gives true.
            27 -> return ((v as TicketModel).Type != TicketType.Partner)
            // Kind 28 wraps a TicketUi. Any kind not listed, negative or above 28, returns
            // ApplyTicketAlertDialogConfirmButton without reading v.
            28 -> return OpenSparTicket(v as TicketUi)
            else -> return ApplyTicketAlertDialogConfirmButton
        }
    }


}
