/*
 * Converts values flowing through reactive chains into UI or shipping actions, cart states and
 * results, using one class whose integer id picks the conversion. Each instance is fixed to a
 * single branch when constructed, so one mapper object stands for one lambda in a chain. Most
 * branches cast the input to the type the target constructor expects and wrap it, and a wrong
 * input type fails with a ClassCastException at that cast. Some branches ignore the input and
 * return a singleton action. Others build Observable or Single values for use in flatMap-style
 * operators.
 */
package app.shopping.mapping

import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.DraneVanState
import com.selsalix.ui_scan_and_go.product.IncrementProductFromBucket
import com.selsalix.ui_scan_and_go.product.ScanAgain
import com.selsalix.ui_scan_and_go.step_one.AddPackage
import com.selsalix.ui_scan_and_go.step_one.ClearDraneVan
import com.selsalix.ui_scan_and_go.step_one.CloseClearDialog
import com.selsalix.ui_scan_and_go.step_one.GetDraneVanInfo
import com.selsalix.ui_scan_and_go.step_one.Refresh
import com.selsalix.ui_scan_and_go.step_one.RemoveTypeFromBucket
import io.reactivex.Observable
import io.reactivex.Single
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.common.Result
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingDateTime
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartItemState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartItemStateList
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingAction
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingModelImpl
import ru.ralvodex.friendsclub.ui.history.mvi.rating.BackClicked
import ru.ralvodex.friendsclub.ui.history.mvi.rating.ItemClicked
import ru.ralvodex.friendsclub.ui.history.mvi.rating.RefreshClicked
import ru.ralvodex.friendsclub.ui.history.mvi.rating.UpdateDataState
import ru.ralvodex.friendsclub.ui.history.mvi.rating.UpdateList

/**
 * The id must match the operator the mapper is passed to, because the input's type is only checked
 * by the cast inside the chosen branch.
 */
class ShoppingActionMapper(val id: Int) : Function1<Any?, Any?> {

    /**
     * Always selects branch 13, the cart-item conversion; the passed model is not kept.
     */
    constructor(impl: ShippingModelImpl) : this(13)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Any id outside 0 to 28, including negatives, falls through to the last branch and yields
        // AddPackage.
        return when (id) {
            0 -> ScanAgain
            1 -> IncrementProductFromBucket
            // Groups the shipping times by their date, keeping the order of the dates.
            2 -> (input as List<ShippingDateTime>).groupBy({ it.date }, { it.time })
            3 -> ShippingAction.DateTimeListUpdated(input.cast())
            // Emits the loaded methods first and then the content state, so subscribers see the
            // data before loading ends; branch 17 builds the same pair.
            4 -> Observable.just(
                ShippingAction.ShippingMethodsLoaded(input.cast()),
                ShippingAction.ShoppingCartLoadingUpdated(LceStateGeneric.content(Unit)),
            )

            5 -> {
                val error = input as Throwable
                // Error states carry no value, only the throwable; branch 18 does the same.
                ShippingAction.ShoppingCartLoadingUpdated(LceStateGeneric.error(error, null))
            }

            6 -> ShippingAction.UnavailableProductsDeleted(input.cast())
            7 -> {
                val error = input as Throwable
                ShippingAction.FormSubmitted(LceStateGeneric.error(error, null))
            }

            8 -> ShippingAction.AlcoholProductsDeleted(input.cast())
            9 -> ShippingAction.AddressHistoryUpdated(input.cast())
            10 -> {
                // Keeps the loading flag and error, replacing any loaded value with Unit.
                val indicator = input as LceStateGeneric<*, *>
                // For example, a state with isLoading false and content set to some response
                // becomes one with content Unit, and an empty state keeps null content.
                val value = if (indicator.content != null) Unit else null
                ShippingAction.FormSubmitted(
                    LceStateGeneric(indicator.isLoading, value, indicator.error).cast(),
                )
            }

            11 -> ShippingAction.AddressChanged(input.cast())
            12 -> ShippingAction.ShippingMethodChanged(input.cast())
            // Produces one state per cart item, in the same order, from its id, current unit type
            // and quantity.
            13 -> (input as List<CartItem>).map { item ->
                ShoppingCartItemState(item.id, item.cartProductUnit.currentType, item.quantity)
            }

            14 -> ShoppingCartItemStateList(input.cast())
            15 -> Result.Success(input as List<*>)
            16 -> {
                // The first result is checked before the second, so if both failed the first error
                // is the one emitted.
                val (first, second) = input as Pair<*, *>
                val firstResult = first as Result<*>
                val secondResult = second as Result<*>
                when {
                    firstResult is Result.Error -> Single.error<Any?>(firstResult.t)
                    secondResult is Result.Error -> Single.error<Any?>(secondResult.t)
                    // Only the second result's data is passed on; a successful first result just
                    // lets the chain go on.
                    secondResult is Result.Success -> Single.just<Any?>(secondResult.data)
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            17 -> Observable.just(
                ShippingAction.ShippingMethodsLoaded(input.cast()),
                ShippingAction.ShoppingCartLoadingUpdated(LceStateGeneric.content(Unit)),
            )

            18 -> {
                val error = input as Throwable
                ShippingAction.ShoppingCartLoadingUpdated(LceStateGeneric.error(error, null))
            }

            19 -> UpdateList(input.cast())
            20 -> RefreshClicked
            21 -> BackClicked
            // The input must be a String, or the cast throws.
            22 -> ItemClicked(input as String)
            23 -> UpdateDataState(input.cast())
            24 -> GetDraneVanInfo(input.cast())
            25 -> CloseClearDialog
            26 -> ClearDraneVan
            27 -> Refresh
            // Input must be a DraneVanState.Product.
            28 -> RemoveTypeFromBucket(input as DraneVanState.Product)
            else -> AddPackage
        }
    }
}

// Unchecked cast to the type the receiving call expects.
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.cast(): T = this as T
