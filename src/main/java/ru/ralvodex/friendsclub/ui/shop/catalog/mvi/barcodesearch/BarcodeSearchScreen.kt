/*
 * Defines the screen contract: Params picks the shop, View exposes the event streams the presenter
 * subscribes to, and ViewState holds what is rendered.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.barcodesearch

import com.google.zxing.Result
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.routing.SparRoute

object BarcodeSearchScreen {
    data class Params(
        val shopId: SparRoute.BarcodeSearch.ShopId
    )

    interface View : MviView<ViewState> {
        val newCodeDecoded: Observable<Result>
        val backClicks: Observable<Unit>
        val backToScreenIntent: Observable<Unit>
        val errorClicks: Observable<Unit>
    }

    /**
     * A null error field means no message is shown.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val isDecoderStarted: Boolean = false,
        val productNotFoundError: Oneshot<String>? = null,
        val commonError: Oneshot<String>? = null
    )
}
