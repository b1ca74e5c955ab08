/*
 * Immutable sale-list state: optional sales, wallet banners, the current filter and category, and
 * the login flag; data-class equality compares all of them.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model

import ru.ralvodex.friendsclub.domain.entities.sale.Category
import ru.ralvodex.friendsclub.domain.entities.sale.Filter
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletBanners
import ru.ralvodex.friendsclub.ui.sale.mvi.items.SaleView

data class SaleListEpoxy(
    val sales: List<SaleView>?,
    val walletBanners: WalletBanners?,
    val saleInfo: SaleInfo?,
    val isLoggedIn: Boolean
) {
    data class SaleInfo(
        val filter: Filter,
        val category: Category
    )
}
