/*
 * Defines the coupon screen's contract: the immutable ViewState that the presenter emits, and the
 * View whose Observable streams carry user input to the presenter.
 */
package com.selsalix.ui_scan_and_go.coupons

import com.selsalix.ui_scan_and_go.coupons.models.CouponUM
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

interface DraneVanCouponsScreen {

    /**
     * Data-class equality drives the field-by-field diff in the controller's render. A changed
     * field is applied again, and an equal field is skipped. Nullable Booleans take effect only
     * when they are true or false, depending on the widget.
     */
    data class ViewState(
        val couponList: List<CouponUM>?,
        val coupon: CouponUM?,
        val listToSendManzana: List<String>,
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

    /**
     * One stream per user input; the presenter maps each to its Action.
     */
    interface View : MviView<ViewState> {
        val onCouponClick: Observable<CouponUM>
        val onCouponButtonClick: Observable<String>
        val onInternetErrorConfirm: Observable<Unit>
        val onConfirm: Observable<Unit>
        val onUpdateListCoupons: Observable<Unit>
        val onClearCouponState: Observable<Unit>
        val onRefresh: Observable<Unit>
    }
}
