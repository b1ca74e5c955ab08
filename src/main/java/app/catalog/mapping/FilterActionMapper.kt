/*
 * Maps one input to a value chosen by the fixed kind: network responses become domain lists,
 * filter-screen inputs become the screen's action objects, load states become model actions, and
 * some kinds yield constant characters. Each call casts p1 to the type its kind expects, so an
 * input of the wrong type throws a ClassCastException. Apart from kind, the mapper keeps no state
 * between calls.
 */
package app.catalog.mapping

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.banners.WestpowerBannerResponseNM
import ru.ralvodex.friendsclub.data.network.models.catalog.go.category.GoCategoriesResponseNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.list.ProductsResponseNM
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductFiltersAndSorting
import ru.ralvodex.friendsclub.domain.notifications.NotificationsModelImpl
import com.selsalix.domain_scan_and_go.price_controller.FendeMexPriceControllerModelImpl
import com.selsalix.domain_scan_and_go.price_controller.ProductInfo
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toProductListWithCategories
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toSimpleCategory
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toWestpowerBanner
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.Close
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.FilterColorValueChanged
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.FilterSliderValueChanged
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.FilterTextCleared
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.FilterTextClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.MultiSelectDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.MultiSelectDialogSubmitted
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.ProductFilterScreen.MultiSelectDialogResult
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.ProductFilterScreen.SingleSelectDialogResult
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.ResetAllFilters
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.SingleSelectDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.SingleSelectDialogSubmitted
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.Submit
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities.FilterColorValue
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities.FilterSliderValue

class FilterActionMapper constructor(
    val kind: Int,
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        // Kinds outside 0 to 28, negative ones included, reach the last branch and build a
        // push-setting action.
        return when (kind) {
            0 -> (p1 as ProductsResponseNM).toProductListWithCategories()
            // A null items list yields an empty list rather than failing, so this kind returns a
            // list even when the response carries no items.
            1 -> (p1 as WestpowerBannerResponseNM).items?.map { it.toWestpowerBanner() } ?: emptyList<Any>()
            2 -> (p1 as GoCategoriesResponseNM).categories.map { it.toSimpleCategory() }
            // Kinds 3 to 12 ignore p1 and return the digit character for kind minus 3; for
            // example, kind 7 returns '4'.
            3 -> '0'
            4 -> '1'
            5 -> '2'
            6 -> '3'
            7 -> '4'
            8 -> '5'
            9 -> '6'
            10 -> '7'
            11 -> '8'
            12 -> '9'
            // Kind 13 returns a Boolean, which is the shape ActionAdapter.test casts its result
            // to.
            13 -> (p1 as LceStateGeneric<*, *>).isContent
            // Kinds 14 to 25 either wrap p1 in a filter-screen action or return a parameterless
            // singleton for dismiss, reset, close and submit.
            14 -> FilterColorValueChanged(p1 as FilterColorValue)
            15 -> FilterTextCleared(p1 as String)
            16 -> FilterTextClicked(p1 as String)
            17 -> MultiSelectDialogDismissed
            // This throws a NullPointerException when the state has no content yet, and a
            // ClassCastException when the content is not a ProductFiltersAndSorting.
            18 -> (p1 as LceStateGeneric<*, *>).content!! as ProductFiltersAndSorting
            19 -> MultiSelectDialogSubmitted(p1 as MultiSelectDialogResult)
            20 -> SingleSelectDialogDismissed
            21 -> ResetAllFilters
            22 -> SingleSelectDialogSubmitted(p1 as SingleSelectDialogResult)
            23 -> Close
            24 -> Submit
            25 -> FilterSliderValueChanged(p1 as FilterSliderValue)
            // The cast to LceStateGeneric<ProductInfo, Throwable> is unchecked: generic arguments
            // are erased, so only the LceStateGeneric class is verified here.
            26 -> FendeMexPriceControllerModelImpl.Action.GetInfoAboutProductUsingProductIdAction(
                p1 as LceStateGeneric<ProductInfo, Throwable>,
            )
            // Kinds 27, 28 and the fallback each wrap the load state in a different notifications
            // action without inspecting it.
            27 -> NotificationsModelImpl.Action.UpdateSendTimeState(p1 as LceStateGeneric<*, *>)
            28 -> NotificationsModelImpl.Action.UpdateSendPushTokenState(p1 as LceStateGeneric<*, *>)
            else -> NotificationsModelImpl.Action.UpdateSendPushSettingState(
                p1 as LceStateGeneric<*, *>,
            )
        }
    }
}
