package com.selsalix.ui_scan_and_go.preliminarily_product_bucket

import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.DraneVanState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView

/**
 * Groups this screen's state and view contract under one name.
 */
object DraneVanScreen {

    /**
     * Only isLoading is non-null; every other field may be null.
     */
    data class ViewState(
        val draneVanState: DraneVanState?,
        val list: LceStateGeneric<*, *>?,
        val bucketId: Long?,
        val shopId: Long?,
        val isEmpty: Boolean?,
        val isShowClear: Boolean?,
        val isLoading: Boolean,
        val isError: Boolean?,
        val isRefresh: Boolean?
    )

    /**
     * Binds MviView to ViewState for this screen.
     */
    interface View : MviView<ViewState>

}
