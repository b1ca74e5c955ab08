package ru.ralvodex.friendsclub.ui.sale.mvi.details

import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.sale.Sale

interface SaleDetailsScreen {
    /**
     * Only shareLink has a default; every other field must be passed explicitly.
     */
    data class ViewState(
            val sale: Sale?,
            val error: String?,
            val havePurchase: Boolean?,
            val hasProfile: Boolean?,
            val hasFavourite: Boolean?,
            val shareLink: String? = null,
            val externalUrl: String?,
            val imageUrl: String?,
            val fyiText: String?,
            val rules: String?,
            val title: String?,
            val descriptions: String?,
            val type: Sale.Type?,
            val partners: String?,
            val categories: String?,
            val saleIsActive: Boolean?
    )
    /**
     * The view is bound to this ViewState type.
     */
    interface View : MviView<ViewState>
}
