/*
 * Turns one input value into an action object or a plain value, with the case fixed at
 * construction by an integer. ActionMapper either wraps the input, cast to the type its action
 * takes, or returns an argument-free action and ignores the input. ActionMapper2 covers a wider
 * set: shopping cart actions, card and ticket actions, and cases that return a Boolean, a list or
 * a card number instead of an action. Both are function types, so an instance fits wherever a
 * one-argument mapping is expected.
 */
package app.dispatch

import com.selsalix.ui_scan_and_go.step_two.CardDeletionDialogAccept
import com.selsalix.ui_scan_and_go.step_two.CardDeletionDialogDecline
import com.selsalix.ui_scan_and_go.step_two.ChangePaymentButtonState
import com.selsalix.ui_scan_and_go.step_two.CheckOrderStatus
import com.selsalix.ui_scan_and_go.step_two.FetchClonedBucket
import com.selsalix.ui_scan_and_go.step_two.FetchOrderStatus
import com.selsalix.ui_scan_and_go.step_two.FetchPaymentUrl
import com.selsalix.ui_scan_and_go.step_two.GetAvailableMethods
import com.selsalix.ui_scan_and_go.step_two.GetBindedCards
import com.selsalix.ui_scan_and_go.step_two.GetBonusesAtStart
import com.selsalix.ui_scan_and_go.step_two.GetNewBucket
import com.selsalix.ui_scan_and_go.step_two.GetToken
import com.selsalix.ui_scan_and_go.step_two.GetUserInfo
import com.selsalix.ui_scan_and_go.step_two.GoBackToPaymentMethods
import com.selsalix.ui_scan_and_go.step_two.GoToCouponScreen
import com.selsalix.ui_scan_and_go.step_two.GoToDraneVan
import com.selsalix.ui_scan_and_go.step_two.GoToFirstStep
import com.selsalix.ui_scan_and_go.step_two.GoToWebPage
import com.selsalix.ui_scan_and_go.step_two.HideWaitOrderSnackbar
import com.selsalix.ui_scan_and_go.step_two.LeaveOldEmail
import com.selsalix.ui_scan_and_go.step_two.OnBonusesActivated
import com.selsalix.ui_scan_and_go.step_two.OnBonusesEntered
import com.selsalix.ui_scan_and_go.step_two.OnFetchCardBalance
import com.selsalix.ui_scan_and_go.step_two.OnFetchFriendCardNumber
import com.selsalix.ui_scan_and_go.step_two.OnFetchSoldPrice
import com.selsalix.ui_scan_and_go.step_two.PaymentMethodApproved
import com.selsalix.ui_scan_and_go.step_two.PaymentMethodChooserClicked
import com.selsalix.ui_scan_and_go.step_two.PaymentMethodRemoved
import com.selsalix.ui_scan_and_go.step_two.PaymentMethodSelected
import com.selsalix.ui_scan_and_go.step_two.PaymentMethodsDialogDismissed
import com.selsalix.ui_scan_and_go.step_two.PurchaseClick
import com.selsalix.ui_scan_and_go.step_two.ResumedTimer
import com.selsalix.ui_scan_and_go.step_two.SaveNewEmail
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen
import com.selsalix.ui_scan_and_go.step_two.TimeToTransaction
import com.selsalix.ui_scan_and_go.step_two.UpdateEmail
import com.selsalix.ui_scan_and_go.step_two.models.PaymentMethodUi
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

// Maps an emitted value to the presenter action selected by [variant].
class ActionMapper(
    val variant: Int,
) : (Any?) -> Any? {
    /**
     * The cast in each branch is that variant's precondition: a value of another runtime type
     * throws ClassCastException, and null fails every cast to a non-null type. Branches that
     * return an object without arguments never read value, so any input, null included, passes
     * through them.
     */
    override fun invoke(value: Any?): Any? =
        when (variant) {
            // Variants 0, 5, 11, 13, 19, 24 and 25 take an LCE state with star projections, so its
            // content and error types are not checked here.
            0    -> GetUserInfo((value as LceStateGeneric<*, *>))
            // Text predicates that never match.
            1    -> false
            2    -> false
            3    -> false
            4    -> false
            5    -> FetchClonedBucket((value as LceStateGeneric<*, *>))
            6    -> GoToFirstStep
            7    -> GoToWebPage
            // The cast needs a boxed Long: 42L yields TimeToTransaction(42), while an Int 42
            // throws ClassCastException because a cast never widens boxed numbers.
            8    -> TimeToTransaction((value as Long))
            9    -> GoToDraneVan
            10   -> PurchaseClick
            11   -> OnFetchSoldPrice((value as LceStateGeneric<*, *>))
            12   -> PaymentMethodChooserClicked
            13   -> GetToken((value as LceStateGeneric<*, *>))
            14   -> PaymentMethodSelected((value as PaymentMethodUi))
            15   -> PaymentMethodApproved
            16   -> PaymentMethodRemoved((value as PaymentMethodUi))
            17   -> PaymentMethodsDialogDismissed
            18   -> CardDeletionDialogAccept((value as PaymentMethodUi))
            19   -> GetAvailableMethods((value as LceStateGeneric<*, *>))
            20   -> CardDeletionDialogDecline
            21   -> ChangePaymentButtonState
            // The state types here are nested in SecondStepDraneVanScreen, unlike the
            // top-level actions around them.
            22   -> UpdateEmail((value as SecondStepDraneVanScreen.EmailState))
            23   -> GoBackToPaymentMethods
            24   -> FetchOrderStatus((value as LceStateGeneric<*, *>))
            25   -> OnFetchFriendCardNumber((value as LceStateGeneric<*, *>))
            26   -> CheckOrderStatus
            27   -> GoToCouponScreen
            // Any variant outside 0 to 28, negative ones included, falls to the last branch, which
            // needs a Boolean: variant 29 with true yields OnBonusesActivated(true).
            28   -> OnBonusesEntered((value as SecondStepDraneVanScreen.TextInputState))
            else -> OnBonusesActivated((value as Boolean))
        }
}

/**
 * Unlike ActionMapper, input and output are non-null, and several ordinals return data instead of
 * an action; the secondary constructor always builds the cart-item conversion at ordinal 11.
 */
class ActionMapper2(val ordinal: Int) : (Any) -> Any {

    // Maps cart items to products for the shopping cart catalog model
    constructor(impl: ShoppingCartCatalogModelImpl) : this(11)

    /**
     * Only the argument-free actions at ordinals 1 to 5 and 24 to 28, and the fallback, ignore the
     * input; every other branch casts it.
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
            // Generic arguments are erased at runtime, so for ordinals 9, 10 and 12 the cast
            // checks only the LceStateGeneric type, not its content type.
            9 -> ShoppingCartAction.MyShoppingCartLoadingUpdated((ignored as LceStateGeneric<Unit, Throwable>))
            10 -> ShoppingCartAction.EvreVelState((ignored as LceStateGeneric<List<CartItem>, Throwable>))
            // Each cart item becomes one entry built from its id, current unit type and quantity,
            // in list order; an empty list yields an empty list.
            11 -> (ignored as List<CartItem>).map {
                ProductToShoppingCart(
                    it.productId,
                    it.cartProductUnit.currentType,
                    it.quantity
                )
            }
            12 -> ShoppingCartAction.CartItemsStateUpdated((ignored as LceStateGeneric<Unit, Throwable>))
            13 -> ShoppingCartAction.CartItemsChanged((ignored as ShoppingCart))
            // True only for a content state with non-null content; the smart cast from the first
            // operand lets the second read content directly, and a false isContent skips the null
            // check.
            14 -> (ignored as LceStateGeneric<Any, Throwable>).isContent && ignored.content != null
            15 -> ((ignored as Card).fullNumber as Any)
            16 -> ((ignored as Card).fullNumber as Any)
            // True for a version that is not critical.
            17 -> ((ignored as VersionInfo).isCritical().not())
            // Null content makes this cast throw; a state that passes ordinal 14's check always
            // has non-null content.
            18 -> (ignored as LceStateGeneric<Any, Throwable>).content as Card
            // Ordinals 19 and 22 are complements: 19 is true only for the Partner type and 22 for
            // every other type, so each model satisfies exactly one.
            19 -> (ignored as TicketModel).Type == TicketType.Partner
            20 -> OpenPartnerTicket((ignored as PartnerTicketUi))
            21 -> UpdateTicketsInfo((ignored as List<PartnerTicketUi>))
            22 -> (ignored as TicketModel).Type != TicketType.Partner
            23 -> OpenSparTicket((ignored as TicketUi))
            24 -> GotoGames
            25 -> WalletBannerClick
            26 -> GotoShowcase
            27 -> GotoTickets
            // Ordinals beyond 28, and negative ones, return GotoGames, the same as ordinal 24.
            28 -> BackPressed
            else -> GotoGames
        }
        return result
    }
}
