/*
 * Turns a list of ShopUM into Epoxy shop rows and reports row taps as a stream of the tapped shop.
 * buildModels formats each shop's distance and address. Each row's click listener pushes a tagged
 * pair into eventRelay. chooseShopIntent reads back the pairs carrying the shop-choose tag.
 */
package com.selsalix.ui_price_checker.shop_select

import android.content.res.Resources
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import com.selsalix.ui_price_checker.R
import io.reactivex.Observable
import kotlin.math.roundToInt
import ru.ralvodex.base.ui.mvi.core.util.filterMap

class ShopsEpoxyController(private val resources: Resources) : TypedEpoxyController<List<ShopUM>>() {

    companion object {
        /**
         * Tag put on every row-tap pair sent to eventRelay.
         */
        const val EVENT_SHOP_CHOOSE = 2
    }

    val eventRelay: PublishRelay<Pair<Int, Any>> = PublishRelay.create<Pair<Int, Any>>()

    fun chooseShopIntent(): Observable<ShopUM> {
        // The cast holds only while every pair tagged EVENT_SHOP_CHOOSE carries a ShopUM, as the
        // click listener sends.
        return eventRelay.filterMap(EVENT_SHOP_CHOOSE).map { it as ShopUM }
    }

    override fun buildModels(data: List<ShopUM>) {
        data.forEach { shopUM ->
            ShopModel_().apply {
                id(shopUM.id)
                city(shopUM.cityName ?: "")
                // A null distance passes null to description.
                description(shopUM.distance?.let {
                    // kilometres rounded to one decimal; under a kilometre the metres are shown
                    val km = (it / 1000 * 10.0).roundToInt() / 10.0
                    // Example: 850 becomes 8.5 and rounds to 9, so 0.9 km and "850" metres. 950
                    // rounds to 10, so it shows as "1.0" km.
                    if (km < 1) {
                        resources.getString(R.string.product_shops_select_distance, it.toInt().toString())
                    } else {
                        resources.getString(R.string.product_shops_select_distance_m, km.toString())
                    }
                })
                // The first non-null of address, name and city is used, else an empty string.
                address(shopUM.address ?: shopUM.name ?: shopUM.cityName ?: "")
                openTime(shopUM.openingTime)
                closeTime(shopUM.closingTime)
                clickListener { eventRelay.accept(EVENT_SHOP_CHOOSE to shopUM) }
            }.addTo(this)

        }
    }
}
