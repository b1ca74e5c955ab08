/*
 * Turns a list of CouponUM into Epoxy rows and reports taps on those rows as Rx streams.
 * buildModels adds one ItemViewCoupon_ per coupon and gives each row a listener that pushes an
 * (event code, payload) pair into the single eventRelay. couponButtonClick and getItemPosition
 * each read that relay through filterMapByIndex with one of the two codes, so the codes must stay
 * distinct. Because the relay is a PublishRelay, a subscriber sees only taps made after it
 * subscribes.
 */
package com.selsalix.ui_scan_and_go.coupons.list

import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import com.selsalix.ui_scan_and_go.coupons.list.item_view.CouponItemListener
import com.selsalix.ui_scan_and_go.coupons.list.item_view.ItemViewCoupon_
import com.selsalix.ui_scan_and_go.coupons.models.CouponUM
import io.reactivex.Observable
import kotlin.Pair
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.entities.localDateToCouponEndDate
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedListener

class DraneVanCouponsEpoxyController : TypedEpoxyController<List<CouponUM>>() {
    /**
     * Shared by every row listener; the Int tag says which stream a pair belongs to.
     */
    private val eventRelay = PublishRelay.create<Pair<Int, Any?>>()

    fun couponButtonClick(): Observable<String> {
        return eventRelay.filterMapByIndex(EVENT_BUTTON)
    }

    /**
     * Emits the whole CouponUM of the tapped row, which is pushed under EVENT_ITEM_CLICK.
     */
    fun getItemPosition(): Observable<CouponUM> {
        return eventRelay.filterMapByIndex(EVENT_ITEM_CLICK)
    }

    override fun buildModels(data: List<CouponUM>?) {
        // Null or empty data adds no models, so the list renders empty.
        if (!data.isNullOrEmpty()) {
            for ((i, coupon) in data.withIndex()) {
                ItemViewCoupon_().apply {
                    // Ids are list indexes, so after a rebuild Epoxy matches rows by position, not
                    // by coupon.
                    id(i.toLong())
                    title(coupon.broadcastName)
                    imageUrl(coupon.logoUrl)
                    isApplicable(coupon.isSelected)
                    endDate(coupon.actualEnd.localDateToCouponEndDate())
                    listener(
                        KeyedAddCouponItemListener(i, object : CouponItemListener {
                            override fun onItemClick() {
                                eventRelay.accept(EVENT_ITEM_CLICK to coupon)
                            }

                            override fun onButtonClick() {
                                // Button taps send coupon.number, a String, which matches the
                                // Observable<String> of couponButtonClick.
                                eventRelay.accept(EVENT_BUTTON to coupon.number)
                            }
                        })
                    )
                }.addTo(this)
            }
        }
    }

    class KeyedAddCouponItemListener(
        key: Int,
        listener: CouponItemListener
    ) : KeyedListener<CouponItemListener>(key, listener), CouponItemListener {
        override fun onItemClick() {
            listener.onItemClick()
        }

        override fun onButtonClick() {
            listener.onButtonClick()
        }
    }

    companion object {
        private const val EVENT_BUTTON = 11035
        private const val EVENT_ITEM_CLICK = 11036
    }
}
