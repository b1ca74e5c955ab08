package com.selsalix.ui_scan_and_go.coupons

import com.selsalix.ui_scan_and_go.coupons.models.CouponUM
import ru.ralvodex.base.ui.mvi.core.MviView

interface DraneVanCouponsScreen {

    /**
     * The controller diffs this state with data-class equality, so equal lists do not trigger
     * setData. A null flag usually means the related view is left untouched.
     */
    data class ViewState(
        val couponList: List<CouponUM>?,
        val coupon: CouponUM?,
        val listToSendManzana: List<Any>,
        val timeToEndTimer: Long? = null,
        val bucketId: Long?,
        val card: String?,
        val isRefresh: Boolean?,
        val timeToTransaction: Long? = null,
        val friendCardId: String? = null,
        val itemPosition: Int? = null,
        val internetError: Boolean?,
        val couponError: Boolean?,
        val goBackEnabled: Boolean?,
        val errorText: String?,
    )

    interface View : MviView<ViewState>
}
