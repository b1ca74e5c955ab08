/*
 * Turns one input into one result, chosen by the caseIndex fixed at construction, by casting the
 * untyped input to the type that case expects. Cases 0 to 9 build purchase-history results and
 * HistoryModelImpl actions, log errors, pick members from a response or test a loaded state. From
 * case 10 on, most cases wrap the input into a product-card ScreenAction. Some of them ignore the
 * input and return a fixed action. Any index above 28 falls through to RecommendedProduct.
 */
package app.functions2

import io.reactivex.Observable
import java.math.BigDecimal
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.invitations.SharedAccountMembersResponseNM
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.history.Purchase
import ru.ralvodex.friendsclub.domain.entities.history.anniversary.toAnniversaryResult
import ru.ralvodex.friendsclub.domain.entities.productcard.ProductDetail
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.domain.history.HistoryModelImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.ScreenAction
import timber.log.Timber

// Lets the parameter type of the receiving constructor decide the type arguments of the cast.
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.uncheckedCast(): T = this as T

class ProductActionMapper(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val purchases = p1 as List<Purchase>
                val selected = ArrayList<Purchase>()
                // The purchases are walked without any of them being collected
                for (purchase in purchases) {
                }
                return selected.toAnniversaryResult()
            }
            1 -> return ((p1 as List<Purchase>) as List<Purchase>).let { origPurchases ->
                val purchases = LceStateGeneric.content(origPurchases)

                // Emits two actions in order: first the local history state with the list as
                // content, then RemoveUpdatePurchaseHistoryState as content with Unit, marking the
                // update as done.
                Observable.just(
                    HistoryModelImpl.Action.LocalUpdatePurchaseHistoryState(purchases),
                    HistoryModelImpl.Action.RemoveUpdatePurchaseHistoryState(
                        LceStateGeneric.content(
                            Unit
                        )
                    )
                )
            }
            // The double bang throws when the state has no filter; only the pair's second element
            // is returned.
            2 -> return (p1 as HistoryModelImpl.State).filterState!!.second
            // A failure becomes an error state of the same action that case 1 completes, with null
            // as the second argument.
            3 -> return HistoryModelImpl.Action.RemoveUpdatePurchaseHistoryState(
                LceStateGeneric.error(
                    p1 as Throwable,
                    null
                )
            )
            4 -> return HistoryModelImpl.Action.UpdateBonusesHistoryState(p1.uncheckedCast())
            5 -> return HistoryModelImpl.Action.LocalUpdatePurchaseHistoryState(p1.uncheckedCast())
            6 -> return HistoryModelImpl.Action.UpdatePartnersState(p1.uncheckedCast())
            // Logs the throwable, which may be null; the result is Unit because let returns the
            // lambda's value and Timber.e returns Unit.
            7 -> return Unit.let {
                Timber.e(p1 as Throwable?)
            }
            // A null member list becomes an empty list.
            8 -> return ((p1 as SharedAccountMembersResponseNM).members).orEmpty()
            // True only for a content state holding a non-null value; a content state with null
            // content gives false.
            9 -> return (p1 as LceStateGeneric<*, *>).isContent && p1.content != null
            10 -> return ScreenAction.SetFavoriteState(p1.uncheckedCast())
            11 -> return ScreenAction.ShoppingCartLiveUpdated(p1 as ShoppingCartLive)
            // Cases 12 and 14 build the same action from the same input.
            12 -> return ScreenAction.ShoppingCartLoading(p1 as LceStateGeneric<Any, Any>)
            // Returns the loaded profile, or null when the state has no content.
            13 -> return (p1 as LceStateGeneric<*, *>).content as Profile?
            14 -> return ScreenAction.ShoppingCartLoading(p1 as LceStateGeneric<Any, Any>)
            15 -> return ScreenAction.SyncProducts
            16 -> return ScreenAction.BackPressed
            // True maps to SwitchedToCount, false to SwitchedToWeight.
            17 -> return (p1 as Boolean).let {
                if (it) ScreenAction.SwitchedToCount else ScreenAction.SwitchedToWeight
            }
            18 -> return ScreenAction.Reload
            19 -> return ScreenAction.ProductDetailsState(p1.uncheckedCast())
            20 -> return ScreenAction.ProductQuantityDecremented
            // True only for strictly positive amounts; compareTo ignores scale, so 0.00 counts as
            // zero and 0.01 as positive.
            21 -> return (p1 as BigDecimal).compareTo(BigDecimal.ZERO) > 0
            22 -> return ScreenAction.ImageFocused(p1 as Int)
            23 -> return ScreenAction.DeliveryChangePositiveButton
            24 -> return ScreenAction.DeliveryChangeNegativeButton
            // Same test as case 9.
            25 -> return (p1 as LceStateGeneric<*, *>).isContent && p1.content != null
            26 -> return ScreenAction.FavoriteButton
            27 -> return ScreenAction.ShareButton(p1 as String)
            // The pair is destructured in order, so the product goes first and the age validation
            // state second.
            28 -> return (p1 as Pair<ProductDetail, UserAgeValidationState>).let { (product, isOver18) ->
                ScreenAction.ProductDetailsUpdated(product, isOver18)
            }
            else -> return ScreenAction.RecommendedProduct(p1 as ProductItem)
        }
    }
}
