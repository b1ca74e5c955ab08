/*
 * Acts as one function type whose kind selects one of many small mappings used in Rx chains. Some
 * kinds ignore the input and return fixed dialog ScreenActions. Others wrap an LceState or
 * LceStateGeneric in a screen or catalog action, turn text into a String, or merge category and
 * promotion results. Every branch casts obj to the type it needs, so a mismatched input throws
 * ClassCastException. Unmatched kinds return the isContent value of the input LceState.
 */
package app.intents

import app.relay.Utils
import io.reactivex.Single
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.MainCategoryAndPromo
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategoryList
import ru.ralvodex.friendsclub.domain.entities.catalog.promotions.main.MainPromotionList
import ru.ralvodex.friendsclub.domain.shop.catalog.main.Action
import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogAction
import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogMainModelImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.ScreenAction
import ru.ralvodex.friendsclub.domain.entities.ads.Ad
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlace
import ru.ralvodex.friendsclub.domain.entities.productcard.ProductDetail
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductFiltersAndSorting
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories
import ru.ralvodex.friendsclub.domain.entities.catalog.go.Service
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress
import ru.ralvodex.friendsclub.domain.entities.banners.WestpowerBanner

class ScreenActionMapper(val kind: Int) : (Any?) -> Any? {

    /**
     * Always yields kind 11; the model argument is not stored or used.
     */
    constructor(model: CatalogMainModelImpl) : this(11)

    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            // Kinds 0 to 6 never read obj, so any input, null included, yields the same constant.
            0 -> ScreenAction.AgeRestrictionDialogNegativeButton
            1 -> ScreenAction.AgeRestrictionDialogDismissed
            2 -> ScreenAction.DeliveryRestrictionDialogPositiveButton
            3 -> ScreenAction.DeliveryRestrictionDialogNegativeButton
            4 -> ScreenAction.EvreVelOptionDialogPositiveButton
            5 -> ScreenAction.EvreVelOptionDialogNegativeButton
            6 -> ScreenAction.InformationDialogDismissed
            7 -> ScreenAction.ShoppingCartLoadingUpdated(obj as LceState<*>)
            8 -> {
                // The route must be a String; the result is whatever Utils.checkEqual returns for
                // these four arguments.
                val route = obj as String
                Utils.checkEqual(route, "it", route, "/authorized/tabs")
            }
            9 -> ScreenAction.ContentLoadingState(obj as LceState<*>)
            // Copies the characters of any CharSequence into a String.
            10 -> (obj as CharSequence).toString()
            11 -> {
                // An unchecked cast: only Pair is verified, and the Result contents are checked
                // only as they are read.
                val results = obj as Pair<Result<MainCategoryList>, Result<MainPromotionList>>
                val categoriesResult = results.first
                val promotionsResult = results.second
                // Fail with the first error of either request, otherwise combine both lists
                val error = categoriesResult.exceptionOrNull() ?: promotionsResult.exceptionOrNull()
                if (error != null) {
                    Single.error<MainCategoryAndPromo>(error)
                } else {
                    // With no error, both Results are successes, so getOrNull returns their values
                    // and these non-null list types cannot make !! throw.
                    val categories = categoriesResult.getOrNull()!!
                    val promotions = promotionsResult.getOrNull()!!
                    Single.just(MainCategoryAndPromo(categories, promotions))
                }
            }
            12 -> CatalogAction.MainCategoryAndPromoUpdated(obj as LceStateGeneric<MainCategoryAndPromo, Throwable>)
            13 -> CatalogAction.AdResult(obj as LceStateGeneric<Ad, Throwable>)
            14 -> CatalogAction.FetchBannersResult(obj as LceStateGeneric<List<WestpowerBanner>, Throwable>)
            // Kinds 15 and 16 wrap a loaded list as a successful Result, which is the form kind 11
            // reads from its Pair.
            15 -> Result.success(obj as MainPromotionList)
            16 -> Result.success(obj as MainCategoryList)
            17 -> Action.BannersUpdated(obj as LceStateGeneric<List<WestpowerBanner>, Throwable>)
            18 -> Action.ServiceUpdated(obj as LceStateGeneric<Service, Throwable>)
            19 -> Action.ProductListUpdate(obj as LceStateGeneric<ProductListWithCategories, Throwable>)
            20 -> Action.FilterUpdate(obj as LceStateGeneric<ProductFiltersAndSorting, Throwable>)
            21 -> Action.ProductDetailsUpdated(obj as LceStateGeneric<ProductDetail, Throwable>)
            22 -> Action.ShippingAddressesUpdate(obj as LceStateGeneric<List<ShippingAddress>, Throwable>)
            23 -> Action.UpdateCategories(obj as LceState<*>)
            24 -> Action.ExpressDeliveryAvailableState(obj as LceState<*>)
            // Kinds 25 and 27 take a Throwable and build an error LceStateGeneric, passing null as
            // the second argument, before wrapping it in the action.
            25 -> Action.AddressUpdated(LceStateGeneric.error(obj as Throwable, null))
            26 -> Action.ServiceAvailableState(obj as LceStateGeneric<Unit, Throwable>)
            27 -> Action.NextPageLoadingStateUpdate(LceStateGeneric.error(obj as Throwable, null))
            28 -> Action.ServicesUpdated(obj as LceStateGeneric<MarketPlace, Throwable>)
            else -> (obj as LceState<*>).isContent
        }
    }
}
