/*
 * Declares the contract between the first-step screen and its presenter. View exposes each user
 * action as an RxJava Observable intent, which the presenter subscribes to. ViewState is the
 * immutable snapshot the presenter sends back through MviView. PackageState is carried inside
 * ViewState as its optional packageState.
 */
package com.selsalix.ui_scan_and_go.step_one

import calsalio.DraneVanItem
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.DraneVanState
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

interface FirstStepDraneVanScreen {
    /**
     * Intents are streams rather than callbacks, so the presenter controls subscription. Most emit
     * Unit. Some carry a Long, a Boolean, or a whole DraneVanState.Product when the handler needs
     * the item itself.
     */
    interface View : MviView<ViewState> {
        fun backClickIntent(): Observable<Unit>
        fun refreshIntent(): Observable<Unit>
        fun transactionTimeResumedIntent(): Observable<Long>
        fun transactionTimeCanceledIntent(): Observable<Long>
        fun incrementQuantityIntent(): Observable<Long>
        fun decrementQuantityIntent(): Observable<Long>
        fun showClearDialogIntent(): Observable<Unit>
        fun closeClearDialogIntent(): Observable<Unit>
        fun clearBucketIntent(): Observable<Unit>
        fun addPackageIntent(): Observable<Unit>
        fun removePackageIntent(): Observable<Unit>
        fun removeTypeIntent(): Observable<DraneVanState.Product>
        fun productScreenIntent(): Observable<DraneVanState.Product>
        fun differentShopIntent(): Observable<Boolean>
        fun scanAgainIntent(): Observable<Unit>
        fun goToSecondStepIntent(): Observable<Unit>
        fun dismissIntent(): Observable<Unit>
    }

    /**
     * Nullable fields may be unset, but isLoading, isDifferentShop and timeToTransaction must
     * always be given. timeToTransaction starts the countdown; remainingTime is where it stopped.
     */
    data class ViewState(
        val draneVanState: DraneVanState?,
        val listOfProducts: List<DraneVanItem>?,
        val bucketId: Long?,
        val shopId: Long?,
        val isDifferentShop: Boolean,
        val isEnd: Boolean = false,
        val isBucketEmpty: Boolean?,
        val isClearDialogVisible: Boolean?,
        val isError: Boolean?,
        val isLoading: Boolean,
        val isRefreshing: Boolean?,
        val timeToTransaction: Long,
        val remainingTime: Long?,
        val packageState: PackageState?
    )

    /**
     * isContain defaults to true, so a PackageState built from a price alone reads as contained.
     * The price itself may be null.
     */
    data class PackageState(
        val price: Double?,
        val isContain: Boolean = true
    )
}
