/*
 * Builds the shop list rows from a choose-button flag and a list of shops, and reports row taps
 * through one relay. Each tap pushes a pair of a tag and the shop id: 1 for a row click and 2 for
 * the choose button. The two intent methods split the relay by these tags for the screen
 * controller.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.list

import com.airbnb.epoxy.Typed2EpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
import ru.ralvodex.friendsclub.ui.core.items.ThinDividerModel_
import ru.ralvodex.friendsclub.ui.shops.mvi.entities.ShopUM
import ru.ralvodex.friendsclub.ui.shops.mvi.items.ShopModelModel_

class ShopsListEpoxyController : Typed2EpoxyController<Boolean, List<ShopUM>>() {
    @JvmField
    val eventRelay = PublishRelay.create<Pair<Int, Any>>()
    fun chooseShopIntent(): Observable<String> = eventRelay.filterMapByIndex(2)
    /**
     * filterMapThrottle is given tag 1 and 2000L, and its values are cast to String because the
     * relay carries Any.
     */
    fun showShopDetailsIntent(): Observable<String> = eventRelay.filterMapThrottle(1, 2000L).map { it as String }

    override fun buildModels(showChooseButton: Boolean, data: List<ShopUM>) {
        data.forEachIndexed { index, shop ->
            add(ShopModelModel_().apply {
                // Each row's Epoxy id is the shop id, so rows are matched to shops across
                // rebuilds.
                id(shop.id)
                name(shop.name)
                distance(shop.distance)
                address(shop.cityName)
                workHours(Pair(shop.openingTime, shop.closingTime))
                chooseButtonVisibility(showChooseButton)
                clickListener { _ ->
                    eventRelay.accept(Pair(1, shop.id))
                }
                chooseListener { _ ->
                    eventRelay.accept(Pair(2, shop.id))
                }
            })

            // Dividers go only between rows: three shops give divider_0 and divider_1, and none
            // follows the last row.
            if (index < data.lastIndex) add(ThinDividerModel_().apply { id("divider_$index") })
        }
    }
}
