/*
 * Converts values from streams into screen action objects or Boolean checks, and the type fixed at
 * construction chooses the conversion. Most branches cast the value and wrap it in one action
 * class. Several ignore the value and return a fixed object, while types 10 and 24 return Booleans
 * that can drive a filter. Types 26 and 28 need the HistoryModelImpl passed to the secondary
 * constructor. Results are returned as Any, so a caller such as RxFunctionAdapter casts them to
 * match its own type.
 */
package app.sale.presenter

import com.selsalix.domain_price_checker.shop_scan.ProductScannerModelImpl
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.sale.Category
import ru.ralvodex.friendsclub.domain.entities.sale.ISale
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OverloadItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.domain.history.HistoryModelImpl
import ru.ralvodex.friendsclub.ui.sale.mvi.list.ShowCatalog
import ru.ralvodex.friendsclub.ui.sale.mvi.list.ShowDetails
import ru.ralvodex.friendsclub.ui.sale.mvi.list.UpdateCategory
import ru.ralvodex.friendsclub.ui.sale.mvi.list.UpdateLceState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.entities.EvreVelUiItem
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.promo.ScreenAction
import ru.ralvodex.friendsclub.domain.entities.history.anniversary.AnniversaryListResult
import com.selsalix.domain_price_checker.shop_scan.Product
import ru.ralvodex.friendsclub.domain.entities.history.Purchase
import ru.ralvodex.friendsclub.domain.entities.sale.Sales

// type selects which mapping invoke() performs
class ScreenActionMapper(val type: Int) : Function1<Any, Any> {
    /**
     * Only instances built through this constructor have impl set, and one built with the primary
     * constructor throws NullPointerException in branches 26 and 28.
     */
    constructor(impl: HistoryModelImpl, type: Int) : this(type) {
        this.impl = impl
    }

    /** The history model whose profile check branches 26 and 28 apply; null for other screens. */
    private var impl: HistoryModelImpl? = null

    override fun invoke(value: Any): Any {
        return when (type) {
            0 -> {
                // Generic arguments in the casts in this method are erased, so only the outer
                // class (LceStateGeneric, LceState, List or Pair) is checked, and a wrong class
                // throws ClassCastException.
                val state = value as LceStateGeneric<Sales, Throwable>
                UpdateLceState(state)
            }
            1 -> {
                val category = value as Category
                UpdateCategory(category)
            }
            2 -> {
                val sale = value as ISale
                ShowDetails(sale)
            }
            3 -> {
                // Types 3, 4, 5, 13, 14, 18, 19 and 20 ignore value and return the same fixed
                // value each time.
                ShowCatalog
            }
            4 -> {
                ScreenAction.CloseButton
            }
            5 -> {
                ScreenAction.NextButton
            }
            6 -> {
                val state = value as LceStateGeneric<Boolean, Throwable>
                ProductScannerModelImpl.Action.ManualEnterEnabled(state)
            }

            7 -> {
                val state = value as LceStateGeneric<Product, Throwable>
                // The price checker's search is the exact-match one.
                ProductScannerModelImpl.Action.ProductSearchComplete(state, exactMatch = true)
            }
            8 -> {
                val state = value as LceState<List<ISale>>
                go.evrevel.ScreenAction.EvreVelState(state)
            }
            9 -> {
                val state = value as LceState<List<ISale>>
                go.evrevel.ScreenAction.CartItemsUpdateState(state)
            }
            10 -> {
                val state = value as LceState<List<ISale>>
                // True only when isContent holds and content is non-null, so a state without
                // content yields false and one with null content yields false too.
                state.isContent && state.content != null
            }
            11 -> {
                val state = value as LceState<List<ISale>>
                // The cast to List<*> checks only that the content is a list, not what its
                // elements are.
                state.requireContent() as List<*>
            }
            12 -> {
                val items = value as List<EvreVelUiItem>
                go.evrevel.ScreenAction.EvreVelContent(items)
            }
            13 -> {
                go.evrevel.ScreenAction.CloseButtonClicked
            }
            14 -> {
                go.evrevel.ScreenAction.SyncProducts
            }
            15 -> {
                val state = value as LceState<Unit>
                go.evrevel.ScreenAction.ShoppingCartLoadingUpdated(state)
            }
            16 -> {
                // The Pair's first and second values are passed to ProductCheckboxChanged in that
                // order. A Pair with other element types passes this cast and fails only later,
                // when the values are read.
                val checkedPair = value as Pair<Int, Boolean>
                go.evrevel.ScreenAction.ProductCheckboxChanged(checkedPair.first, checkedPair.second)
            }
            17 -> {
                val checked = value as Boolean
                go.evrevel.ScreenAction.SelectAllCheckboxChanged(checked)
            }
            18 -> {
                go.evrevel.ScreenAction.EvreVelOptionDialogPositiveButton
            }
            19 -> {
                go.evrevel.ScreenAction.EvreVelOptionDialogNegativeButton
            }
            20 -> {
                go.evrevel.ScreenAction.InformationDialogDismissed
            }
            21 -> {
                val live = value as ShoppingCartLive
                go.evrevel.ScreenAction.ShoppingCartLiveUpdated(live)
            }
            22 -> {
                val items = value as List<OverloadItem>
                go.evrevel.ScreenAction.OverloadItemsState(items)
            }
            23 -> {
                val state = value as LceState<List<ISale>>
                go.evrevel.ScreenAction.ContentLoadingState(state)
            }
            24 -> {
                val state = value as LceState<List<ISale>>
                // The reverse of type 10 without the null test: any state where isContent is false
                // yields true, whatever its content.
                state.isContent.not()
            }
            25 -> {
                val state = value as LceStateGeneric<List<Purchase>, Throwable>
                HistoryModelImpl.Action.LocalUpdatePurchaseHistoryState(state)
            }
            26 -> {
                val profile = value as Profile

                // Types 26 and 28 run the same call and return whatever isProfileFilled gives for
                // the profile, which a caller such as RxFunctionAdapter type 26 then casts.
                impl!!.isProfileFilled(profile)
            }

            27 -> {
                val state = value as LceStateGeneric<Boolean, Throwable>
                HistoryModelImpl.Action.IsProfileFilled(state)
            }
            28 -> {
                val profile = value as Profile
                impl!!.isProfileFilled(profile)
            }

            else -> {
                // Every type above 28 and any negative type maps here, so a type without a branch
                // fails only if the value is not an LceStateGeneric.
                val state = value as LceStateGeneric<AnniversaryListResult, Throwable>
                HistoryModelImpl.Action.UpdateAnniversaryPurchase(state)
            }
        }
    }
}
