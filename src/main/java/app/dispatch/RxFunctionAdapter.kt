/*
 * Adapts one Kotlin function object to the RxJava callback interfaces Function, Consumer,
 * Predicate, BiFunction and Function3, so a single class can be passed to map, flatMap, filter,
 * subscribe or combining operators. Within the one-argument apply, the integer kind chooses which
 * delegate type to cast to and what to return. The other callbacks each cast delegate to one fixed
 * type. A caller must pair kind and delegate correctly, because every path casts both the delegate
 * and its result, and a mismatch fails with ClassCastException only when the callback runs.
 */
package app.dispatch

import app.dispatch2.ShoppingCartCatalogFunction
import app.dispatch2.SwitchFunction
import app.card.listeners.ActionMapper
import app.card.listeners.ResultCombiner
import app.card.listeners.StateCombiner
import app.card.listeners.TicketBarcodeMapper
import com.selsalix.ui_scan_and_go.step_two.GetBindedCards
import com.selsalix.ui_scan_and_go.step_two.HideWaitOrderSnackbar
import com.selsalix.ui_scan_and_go.step_two.LeaveOldEmail
import com.selsalix.ui_scan_and_go.step_two.ResumedTimer
import com.selsalix.ui_scan_and_go.step_two.SaveNewEmail
import io.reactivex.CompletableSource
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartAction
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardState
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.GotoGames
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.GotoShowcase
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.OpenPartnerTicket
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.OpenSparTicket
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.RequestWalletInfo
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.UpdateTicketsInfo
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.WalletBannerClick
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.WalletResponse
import ru.ralvodex.friendsclub.ui.core.tickets.entities.PartnerTicketUi

/**
 * The class keeps no state beyond these two fields; delegate stays untyped until a callback casts
 * it to the type that callback needs.
 */
class RxFunctionAdapter(
    val delegate: kotlin.Function<*>,
    val kind: Int
) : Function<Any, Any>,
    Consumer<Any>, Predicate<Any>, BiFunction<Any, Any, Any>, Function3<Any, Any, Any, Any> {
    /**
     * Used as a map or flatMap Function. Kinds 0, 2, 3, 27 and 28, and any kind without a branch,
     * run the delegate only for its effect and return a fixed action object, discarding the
     * delegate's result; the other kinds return that result cast to a type. For example, kind 3
     * calls the delegate and then yields LeaveOldEmail, while kind 20 returns its result as
     * PartnerTicketUi. Unlisted kinds such as 5 or 14 fall to else and yield GotoShowcase.
     */
    override fun apply(p0: Any): Any =
        when (kind) {
            0 -> (delegate as ActionMapper2).invoke(p0).let { HideWaitOrderSnackbar }
            1 -> (delegate as ActionMapper2).invoke(p0) as GetBindedCards
            2 -> (delegate as ActionMapper2).invoke(p0).let { SaveNewEmail }
            3 -> (delegate as ActionMapper2).invoke(p0).let { LeaveOldEmail }
            4 -> (delegate as ActionMapper2).invoke(p0) as ResumedTimer
            // Kinds 6, 8 and 24 return an ObservableSource, so the adapter can feed flatMap; kind
            // 9 returns a CompletableSource for flatMapCompletable.
            6 -> (delegate as ShoppingCartCatalogFunction).invoke(p0) as ObservableSource<*>
            7 -> (delegate as ActionMapper2).invoke(p0) as List<*>
            8 -> (delegate as SwitchFunction).invoke(p0) as ObservableSource<*>
            9 -> (delegate as ShoppingCartCatalogFunction).invoke(p0) as CompletableSource
            10 -> (delegate as ActionMapper2).invoke(p0) as ShoppingCartAction
            11 -> (delegate as ActionMapper).invoke(p0) as CardState
            13 -> (delegate as ActionMapper2).invoke(p0) as String
            15 -> (delegate as ActionMapper2).invoke(p0) as String
            16 -> (delegate as ActionMapper).invoke(p0) as List<*>
            17 -> (delegate as ActionMapper2).invoke(p0) as Boolean
            20 -> (delegate as TicketBarcodeMapper).invoke(p0) as PartnerTicketUi
            21 -> (delegate as ActionMapper2).invoke(p0) as OpenPartnerTicket
            23 -> (delegate as ActionMapper2).invoke(p0) as Card
            24 -> (delegate as TicketBarcodeMapper).invoke(p0) as ObservableSource<*>
            25 -> (delegate as ActionMapper2).invoke(p0) as OpenSparTicket
            26 -> (delegate as ActionMapper2).invoke(p0) as UpdateTicketsInfo
            27 -> (delegate as ActionMapper2).invoke(p0).let { GotoGames }
            28 -> (delegate as ActionMapper2).invoke(p0).let { WalletBannerClick }
            else -> (delegate as ActionMapper2).invoke(p0).let { GotoShowcase }
        }

    /**
     * Function3 entry for three-source combining: whatever kind holds, delegate must be a
     * ResultCombiner and its result a WalletResponse.
     */
    override fun apply(p0: Any, p1: Any, p2: Any): WalletResponse =
        (delegate as ResultCombiner).invoke(p0,p1,p2) as WalletResponse

    /**
     * Predicate entry for filter: every kind, listed or not, invokes the delegate as
     * ActionMapper2, and a result that is not a Boolean fails the cast.
     */
    override fun test(p0: Any): Boolean = when(kind) {
        12 -> (delegate as ActionMapper2).invoke(p0) as Boolean
        19 -> (delegate as ActionMapper2).invoke(p0) as Boolean
        else -> (delegate as ActionMapper2).invoke(p0) as Boolean
    }

    /**
     * Consumer entry that drops the return value, so only the delegate's side effect matters; with
     * a ShoppingCartCatalogFunction built with i = 0, that effect is pushing Unit onto the catalog
     * model's updateRelay.
     */
    override fun accept(p0: Any) {
        (delegate as ShoppingCartCatalogFunction).invoke(p0)
    }

    /**
     * BiFunction entry for two-source combining; the StateCombiner result is cast to
     * RequestWalletInfo regardless of kind.
     */
    override fun apply(p0: Any, p1: Any): Any {
        return (delegate as StateCombiner).invoke(p0,p1) as RequestWalletInfo
    }


}
