/*
 * Defines what the sale details presenter and view share: an immutable ViewState that the view
 * renders through MviView, and one input stream from the view.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.sale.Sale

interface SaleDetailsScreen {
    /**
     * Every field starts empty (null) until the presenter fills it.
     */
    data class ViewState(
            val sale: Sale? = null,
            val error: String? = null,
            val havePurchase: Boolean? = null,
            val hasProfile: Boolean? = null,
            val hasFavourite: Boolean? = null,
            val shareLink: String? = null,
            val externalUrl: String? = null,
            val imageUrl: String? = null,
            val fyiText: String? = null,
            val rules: String? = null,
            val title: String? = null,
            val descriptions: String? = null,
            val type: Sale.Type? = null,
            val partners: String? = null,
            val categories: String? = null,
            val saleIsActive: Boolean? = null
    )
    interface View : MviView<ViewState> {
        /**
         * Emits Unit for each action click. The stream carries no data, so the presenter must read
         * any details it needs from its own state.
         */
        fun actionClickIntent(): Observable<Unit>
    }
}
