/*
 * A one-argument function whose constructor kind picks one of 29 numbered conversions or a default
 * conversion. Each conversion turns the input into a field value, a Boolean check, or an action or
 * state object for the qr-code, replacement-options, purchase-history and barcode-search screens.
 * The input arrives as Any and each branch casts it, so a mismatched input throws
 * ClassCastException when the function is invoked. Several kinds ignore the input and return a
 * fixed object. FunctionAdapter's one-argument apply uses this class for every kind it does not
 * list.
 */
package app.mvi.mapping2

import com.google.zxing.BarcodeFormat
import kotlin.jvm.functions.Function1
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.domain.shop.replacementoptions.ReplacementOptionsAction
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.GotoDetails
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.GotoProfile
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.IsProfileFilled
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.PurchaseHistoryScreen
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.RefreshPurchaseHistoryList
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.ShowPurchaseDetails
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.UpdatePurchaseHistoryList
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.entities.PurchaseUM
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.barcodesearch.ScreenAction
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.BankClicked
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.ConfirmState
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.QrCodeState
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.SelectBankState
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.UpdateMessageServer
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

/**
 * kind is fixed at construction and read on every call. Any value outside 0 to 28, including a
 * negative one, selects the barcode branch at the end.
 */
class StateMapper(val kind: Int) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        return when (kind) {
            // Kinds 0 and 1 give the same result: the card's full number.
            0 -> (p1 as Card).fullNumber
            1 -> (p1 as Card).fullNumber
            2 -> {
                val lceState = p1 as LceState<*>
                val content = lceState.content
                // Replaces the String content with Unit, keeping loading and error parts
                val unitContent = if (content != null) {
                    // The cast only checks the type: non-String content throws, and a String is
                    // dropped. For example, content "abc" becomes Unit with isLoading and error
                    // unchanged, while null content stays null.
                    content as String
                    Unit
                } else {
                    null
                }
                LceStateGeneric(lceState.isLoading, unitContent, lceState.error)
            }
            // Kinds 3, 6 and 12 ignore p1 and return the same value on every call.
            3 -> BankClicked
            4 -> QrCodeState(p1 as LceState<*>)
            5 -> SelectBankState(p1 as LceState<*>)
            6 -> ConfirmState
            7 -> {val lceState = p1 as LceState<Any>
                // True only when content is non-null; isLoading and error are not consulted.
                lceState.content != null && lceState.content != null
            }
            // The cast throws for a non-VersionInfo input. Every VersionInfo except Critical gives
            // true.
            8  -> { p1 as VersionInfo;p1 !is VersionInfo.Critical }
            9 -> UpdateMessageServer(p1 as WalletAccountResult)
            // True only when the ticket's Type is Partner.
            10 -> (p1 as TicketModel).Type == TicketType.Partner
            11 -> ReplacementOptionsAction.ReplacementOptionsUpdated(p1 as LceStateGeneric<List<ReplacementOption>, Throwable>)
            12 -> true
            13 -> ReplacementOptionsAction.SubmitStateUpdated(p1 as LceStateGeneric<Boolean, Throwable>)
            14 -> ReplacementOptionsAction.ShoppingCartUpdated(p1 as LceStateGeneric<ShoppingCart, Throwable>)
            15 -> (p1 as PurchaseHistoryScreen.ViewState).lceState
            16 -> RefreshPurchaseHistoryList
            17 -> GotoDetails
            18 -> GotoProfile
            // The state must carry content, and that content must be a List, or the cast throws.
            19 -> UpdatePurchaseHistoryList((p1 as LceState<*>).requireContent() as List<Any>)
            // The input is a Pair of a PurchaseUM and a Boolean. Only the purchase id is kept, so
            // a purchase with id 7 paired with true gives ShowPurchaseDetails(7, true).
            20 -> ShowPurchaseDetails(((p1 as Pair<*, *>).first as PurchaseUM).id,(p1 as Pair<*, *>).second as Boolean)
            21 -> (p1 as LceState<*>).content != null
            22 -> DeeplinkEvent(p1 as DeeplinkData)
            // Kinds 21 and 23 make the same non-null content check as kind 7.
            23  -> (p1 as LceState<*>).content != null
            // The content must be a Boolean.
            24 -> IsProfileFilled((p1 as LceState<*>).requireContent() as Boolean)
            // Kinds 25, 26 and 28 ignore p1 and return fixed ScreenAction objects.
            25 -> ScreenAction.ErrorShow
            26 -> ScreenAction.BackToScreen
            27 -> ScreenAction.BarcodeSearchState(p1 as LceState<*>)
            // The default branch expects a Pair of a String and a ZXing BarcodeFormat and wraps
            // both into OnBarcode.
            28 -> ScreenAction.BackPressed
            else -> ScreenAction.OnBarcode((p1 as Pair<*, *>).first as String,(p1 as Pair<*, *>).second as BarcodeFormat)
        }

    }
}
