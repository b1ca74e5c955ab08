package app.dispatch

import com.selsalix.ui_scan_and_go.step_two.FetchPaymentUrl
import com.selsalix.ui_scan_and_go.step_two.GetBindedCards
import com.selsalix.ui_scan_and_go.step_two.GetBonusesAtStart
import com.selsalix.ui_scan_and_go.step_two.GetNewBucket
import com.selsalix.ui_scan_and_go.step_two.HideWaitOrderSnackbar
import com.selsalix.ui_scan_and_go.step_two.LeaveOldEmail
import com.selsalix.ui_scan_and_go.step_two.OnFetchCardBalance
import com.selsalix.ui_scan_and_go.step_two.ResumedTimer
import com.selsalix.ui_scan_and_go.step_two.SaveNewEmail
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.products.shoppingcart.ProductToShoppingCart
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.isCritical
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartAction
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.BackPressed
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.GotoGames
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.GotoShowcase
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.GotoTickets
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.OpenPartnerTicket
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.OpenSparTicket
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.UpdateTicketsInfo
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.WalletBannerClick
import ru.ralvodex.friendsclub.ui.core.tickets.entities.PartnerTicketUi
import ru.ralvodex.friendsclub.ui.core.tickets.entities.TicketUi

/**
 * Each ordinal casts its argument to a fixed input type. An argument of another type throws
 * ClassCastException rather than being skipped.
 */
class ActionMapper(val ordinal: Int) : (Any) -> Any {

    // Maps cart items to products for the shopping cart catalog model
    constructor(impl: ShoppingCartCatalogModelImpl) : this(11)

    /**
     * Ordinals that return a fixed object, such as 1 to 5 and 24 to 28, never read the argument.
     */
    override fun invoke(ignored: Any): Any {
        val result: Any = when (ordinal) {
            0 -> GetBindedCards((ignored as LceStateGeneric<Any, Throwable>))
            1 -> GetNewBucket
            2 -> GetBonusesAtStart
            3 -> HideWaitOrderSnackbar
            4 -> SaveNewEmail
            5 -> LeaveOldEmail
            6 -> ResumedTimer((ignored as Long))
            7 -> OnFetchCardBalance((ignored as LceStateGeneric<Any, Throwable>))
            8 -> FetchPaymentUrl((ignored as LceStateGeneric<Any, Throwable>))
            9 -> ShoppingCartAction.MyShoppingCartLoadingUpdated((ignored as LceStateGeneric<Any, Throwable>))
            10 -> ShoppingCartAction.EvreVelState((ignored as LceStateGeneric<Any, Throwable>))
            // Ordinal 11 returns a List rather than an action. Each CartItem keeps its productId,
            // current unit type and quantity. An empty list maps to an empty list.
            11 -> (ignored as List<CartItem>).map {
                ProductToShoppingCart(
                    it.productId,
                    it.cartProductUnit.currentType,
                    it.quantity
                )
            }
            12 -> ShoppingCartAction.CartItemsStateUpdated((ignored as LceStateGeneric<Any, Throwable>))
            13 -> ShoppingCartAction.CartItemsChanged((ignored as ShoppingCart))
            // True only when the state is content and its content is non-null.
            14 -> (ignored as LceStateGeneric<Any, Throwable>).isContent() && ignored.content != null
            15 -> ((ignored as Card).fullNumber as Any)
            16 -> ((ignored as Card).fullNumber as Any)
            17 -> ((ignored as VersionInfo).isCritical.not())
            // A null or non-Card result makes the cast throw.
            18 -> (ignored as LceStateGeneric<Any, Throwable>).data() as Card
            // Ordinals 19 and 22 are exact complements on the ticket type, so every ticket passes
            // exactly one of them.
            19 -> (ignored as TicketModel).type == TicketType.Partner
            20 -> OpenPartnerTicket((ignored as PartnerTicketUi))
            21 -> UpdateTicketsInfo((ignored as List<PartnerTicketUi>))
            22 -> (ignored as TicketModel).type != TicketType.Partner
            23 -> OpenSparTicket((ignored as TicketUi))
            24 -> GotoGames
            25 -> WalletBannerClick
            26 -> GotoShowcase
            27 -> GotoTickets
            28 -> BackPressed
            else -> GotoGames
        }
        return result
    }
}
