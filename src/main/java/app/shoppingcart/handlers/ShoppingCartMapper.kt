/*
 * Converts values in the reactive streams of the shopping cart and catalog screens into UI events,
 * domain actions and domain models, with the constructor's kind fixing one conversion per
 * instance. invoke first casts its untyped input to the type that conversion needs, so a null or
 * wrongly typed value throws there rather than producing a wrong result. The conversions fall into
 * three groups: Unit signals turned into singleton events, payloads wrapped in event or action
 * classes, and network or database models mapped field by field into domain lists. The instance
 * holds no state besides kind, so one instance can be reused across emissions.
 */
package app.shoppingcart.handlers

import common.entities.ShippingAddressUi
import go.shoppingcart.AddressChangeIntentButtonClicked
import go.shoppingcart.AddressSearchDialogDismissed
import go.shoppingcart.AddressSearchInput
import go.shoppingcart.AddressSearchItemSelected
import go.shoppingcart.AddressSelected
import go.shoppingcart.ChangeAddress
import go.shoppingcart.ChangeProductQuantity
import go.shoppingcart.ChangeProductUntil
import go.shoppingcart.ClearanceNotAvailableDialogDismissed
import go.shoppingcart.ContentLoadingState
import go.shoppingcart.CouponState
import go.shoppingcart.DeleteProductWithConfirm
import go.shoppingcart.MyAddressesClicked
import go.shoppingcart.PickAddressBackButton
import go.shoppingcart.PickAddressDialogButton
import go.shoppingcart.PickAddressDialogDismissed
import go.shoppingcart.ShoppingCartLiveUpdated
import io.reactivex.Single
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.banners.WestpowerBannerResponseNM
import ru.ralvodex.friendsclub.data.network.models.catalog.categories.main.MainCategoriesResponseNM
import ru.ralvodex.friendsclub.data.network.models.catalog.categories.sub.SubCategoriesResponseNM
import ru.ralvodex.friendsclub.data.network.models.catalog.promotions.main.MainPromotionsResponseNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingAddressResponseNM
import ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.CatalogWithItemsDB
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategoryList
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.sub.SubCategoryList
import ru.ralvodex.friendsclub.domain.entities.catalog.promotions.main.MainPromotion
import ru.ralvodex.friendsclub.domain.entities.catalog.promotions.main.MainPromotionList
import ru.ralvodex.friendsclub.domain.entities.common.Result
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ProductQuantity
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.domain.main.RProcModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.CouponOperation
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toCatalogScreenContext
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toMainCategory
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toProductItem
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toSubCategory
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toWestpowerBanner
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.nmToShippingAddress
import ru.ralvodex.friendsclub.domain.entities.yanta.YantaNewsItem

// One mapping function per kind, shared by the reactive adapters
class ShoppingCartMapper(val kind: Int) : (Any?) -> Any? {
    /**
     * Casts to generic types such as LceStateGeneric<Unit, String> or Set<String> check only the
     * raw class at runtime. Wrong type arguments therefore pass here and fail later, where the
     * contents are read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(action: Any?): Any? {
        // Kinds 0 to 28 each have a branch, so only a kind outside that range reaches else, which
        // maps a shipping address response.
        return when(kind) {
            0 -> ChangeProductQuantity(action as ProductQuantity)
            1 -> {
                // The cast only asserts that the stream emitted Unit, as click and dismiss streams
                // do. The same pattern in kinds 2, 3, 5, 9, 10, 12 and 13 returns a shared object,
                // so every emission maps to the identical event.
                action as Unit
                ClearanceNotAvailableDialogDismissed
            }
            2 -> {
                action as Unit
                AddressChangeIntentButtonClicked
            }
            3 -> {
                action as Unit
                ChangeAddress
            }
            4 -> AddressSelected(action as ShippingAddressUi)
            5 -> {
                action as Unit
                PickAddressDialogDismissed
            }
            // Each live cart update becomes a new event instance, unlike the shared objects
            // returned for Unit kinds.
            6 -> ShoppingCartLiveUpdated(action as ShoppingCartLive)
            7 -> AddressSearchInput(action as String)
            8 -> AddressSearchItemSelected(action as AddressSuggestDetails)
            9 -> {
                action as Unit
                AddressSearchDialogDismissed
            }
            10 -> {
                action as Unit
                PickAddressDialogButton
            }
            // The Int is wrapped as it is, with no range check at this point.
            11 -> ChangeProductUntil(action as Int)
            12 -> {
                action as Unit
                PickAddressBackButton
            }
            13 -> {
                action as Unit
                MyAddressesClicked
            }
            14 -> ContentLoadingState(action as LceStateGeneric<Unit, String>)
            // An identity conversion, used where a Boolean predicate is needed. Any non-Boolean
            // input throws instead of being treated as false.
            15 -> action as Boolean
            16 -> {
                // Only the Pair class is checked, and the two element casts below throw if the
                // element order is swapped.
                val pair = action as Pair<*, *>
                CouponState(pair.first as LceStateGeneric<Unit, String>, pair.second as CouponOperation)
            }
            17 -> DeleteProductWithConfirm(action as Boolean)
            // Kinds 18, 19 and 21 produce RProcModelImpl actions rather than screen events, and
            // their generic type arguments go unchecked.
            18 -> RProcModelImpl.Action.UpdateYantaNewsState(action as LceStateGeneric<List<YantaNewsItem>, Throwable>)
            19 -> RProcModelImpl.Action.UpdateDynamicTextState(action as LceStateGeneric<Unit, Throwable>)
            20 -> {
                val profile = action as Profile
                // Missing values fall back to an empty string, so the Pair never holds null. For a
                // profile with no phone and cards [A, B], the result is ("", A.fullNumber). A null
                // or empty card list likewise gives an empty card number.
                val phone = profile.phone ?: ""
                val cardNumber = profile.cards?.firstOrNull()?.fullNumber ?: ""
                Pair(phone, cardNumber)
            }
            21 -> RProcModelImpl.Action.UpdateExperiments(action as Set<String>)
            22 -> {
                val result = action as Result<*>
                // Turns the Result into a Single so it can be flattened into the stream. Error
                // becomes a failing Single carrying result.t, and Success becomes a Single
                // emitting data. Because RxJava 2's Single.just rejects null, a Success with null
                // data throws here.
                when (result) {
                    is Result.Error -> Single.error<Any>(result.t)
                    is Result.Success -> Single.just(result.data)
                }
            }
            // with makes the response the receiver, so title and categories below are read from
            // it.
            23 -> with(action as SubCategoriesResponseNM) {
                SubCategoryList(
                    title = title,
                    categories = categories.map { it.toSubCategory() }
                )
            }
            24 -> with(action as WestpowerBannerResponseNM) {
                // A null items list yields an empty list rather than null.
                items?.map { it.toWestpowerBanner() } ?: listOf()
            }
            25 -> with(action as MainPromotionsResponseNM) {
                MainPromotionList(
                    isExpanded = this.expanded,
                    title = this.title,
                    promotions = this.promotions.map { promotion ->
                        MainPromotion(SimpleCategory(
                            promotion.categoryId,
                            promotion.label,
                            null,
                            promotion.context.toCatalogScreenContext(),
                            false,
                            null
                        ),
                            promotion.products.map { it.toProductItem() }
                        )
                    }
                )
            }
            26 -> {
                val withItems = action as CatalogWithItemsDB
                val result = mutableListOf<MainCategory>()

                // Categories are copied field by field in stored order. An empty list gives an
                // empty categories list, not an error.
                withItems.categories.forEach {
                    result.add(MainCategory(
                        context = it.context.toCatalogScreenContext(),
                        gridImage = it.gridImage,
                        id = it.itemId,
                        label = it.label,
                        listImage = it.listImage,
                        productsCount = it.productsCount,
                        isAlcohol = it.isAlcohol
                    ))
                }

                MainCategoryList(
                    categories = result,
                    isGridListView = withItems.catalog.isGridListView,
                    isSwitcherVisible = withItems.catalog.isSwitcherVisible,
                    promo = with(withItems) {
                        // The promo uses the same field mapping as each category, read from
                        // catalog.promo.
                        MainCategory(
                            context = catalog.promo.context.toCatalogScreenContext(),
                            gridImage = catalog.promo.gridImage,
                            id = catalog.promo.itemId,
                            label = catalog.promo.label,
                            listImage = catalog.promo.listImage,
                            productsCount = catalog.promo.productsCount,
                            isAlcohol = catalog.promo.isAlcohol
                        )
                    },
                    title = withItems.catalog.title)
            }
            // Wraps an already built list as a success, the reverse of what kind 22 unwraps.
            27 -> Result.Success(action as MainCategoryList)
            28 -> with(action as MainCategoriesResponseNM) {
                MainCategoryList(
                    categories = this.categories.map { it.toMainCategory() },
                    isGridListView = this.defaultListViewType == "grid_3",
                    isSwitcherVisible = this.listSwitcherVisible,
                    promo = this.promo.toMainCategory(),
                    title = this.title
                )
            }
            else -> (action as ShippingAddressResponseNM).items.map { it.nmToShippingAddress() }
        }
    }
}
