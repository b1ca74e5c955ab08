/*
 * Groups the screen's state and view contract under one object. ViewState is the immutable data
 * class the view renders, and View extends MviView<ViewState> with one Observable per user intent.
 * Most intents emit Unit as a bare signal. The increment and decrement intents emit a Long product
 * id, and the remove and product-screen intents emit a DraneVanState.Product.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket

import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.DraneVanState
import calsalio.DraneVanItem
import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView

object DraneVanScreen {

    /**
     * isLoading is the only field that cannot be null.
     */
    data class ViewState(
        val draneVanState: DraneVanState?,
        val list: LceStateGeneric<List<DraneVanItem>, Throwable>?,
        val bucketId: Long?,
        val shopId: Long?,
        val isEmpty: Boolean?,
        val isShowClear: Boolean?,
        val isLoading: Boolean,
        val isError: Boolean?,
        val isRefresh: Boolean?
    )

    interface View : MviView<ViewState> {
        fun refreshIntent(): Observable<Unit>
        fun clearDraneVanIntent(): Observable<Unit>
        fun showClearDialogIntent(): Observable<Unit>
        fun closeClearDialogIntent(): Observable<Unit>
        fun dismissBucketClearDialogIntent(): Observable<Unit>
        fun goToNextStepIntent(): Observable<Unit>
        fun decrementProductQuantityIntent(): Observable<Long>
        fun incrementProductQuantityIntent(): Observable<Long>
        fun removeTypeFromBucketIntent(): Observable<DraneVanState.Product>
        fun goToScannerIntent(): Observable<Unit>
        fun goToProductScreenIntent(): Observable<DraneVanState.Product>
        fun scanAgainIntent(): Observable<Unit>
    }

}
