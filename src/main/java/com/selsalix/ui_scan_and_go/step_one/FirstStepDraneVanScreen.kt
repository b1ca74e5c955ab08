package com.selsalix.ui_scan_and_go.step_one

import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.DraneVanState
import ru.ralvodex.base.ui.mvi.core.MviView

interface FirstStepDraneVanScreen {
    interface View : MviView<ViewState>

    /**
     * Nullable fields may be unset, but isLoading, isDifferentShop and time must always be given.
     */
    data class ViewState(
        val draneVanState: DraneVanState?,
        val listOfProducts: List<DraneVanState.Product>?,
        val bucketId: Long?,
        val shopId: Long?,
        val isDifferentShop: Boolean,
        val isEnd: Boolean = false,
        val isEmpty: Boolean?,
        val isShowClear: Boolean?,
        val isError: Boolean?,
        val isLoading: Boolean,
        val isRefresh: Boolean?,
        val time: Long,
        val timeToTransaction: Long?,
        val packageState: PackageState?
    )

    /**
     * A package state built without isContain counts as contained.
     */
    data class PackageState(
        val price: Double?,
        val isContain: Boolean = true
    )
}
