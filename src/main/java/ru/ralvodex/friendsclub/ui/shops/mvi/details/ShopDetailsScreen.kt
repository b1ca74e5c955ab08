/*
 * Defines the contract between the shop details presenter and its view: the launch params, the
 * rendered state and the user-intent streams.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.details

import ru.ralvodex.base.domain.entities.LceStateGeneric
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.shops.mvi.entities.ShopUM

object ShopDetailsScreen {

    data class Params(val shopId: String)

    /**
     * No reducer branch changes isRatingVisible, so it keeps its default of true.
     */
    data class ViewState(
        val shop: ShopUM?,
        val isRatingVisible: Boolean = true,
        val lceState: LceStateGeneric<Unit, String>,
        val phoneCall: SingleEvent<String>?
    )

    interface View : MviView<ViewState> {
        /**
         * The shop's phone, empty when the shop has none.
         */
        val call: Observable<String>
        val gotoMenu: Observable<Unit>
        /**
         * Emits the tapped star rating, which the presenter turns into ShopRating.
         */
        val gotoRatingEdit: Observable<Int>
        val gotoRating: Observable<Unit>
    }
}
