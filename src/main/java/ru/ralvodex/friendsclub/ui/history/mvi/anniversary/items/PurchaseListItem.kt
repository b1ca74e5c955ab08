package ru.ralvodex.friendsclub.ui.history.mvi.anniversary.items

import ru.ralvodex.friendsclub.domain.entities.history.anniversary.AnniversaryPurchase

/**
 * The item type passed to PurchaseItem's model and click listener.
 */
sealed class PurchaseListItem {
    /**
     * Loading and error rows carry AnniversaryPurchase.DUMMY, as they have no purchase of their own.
     */
    abstract val purchase: AnniversaryPurchase

    data class Purchase(override val purchase: AnniversaryPurchase) : PurchaseListItem()

    object Loading : PurchaseListItem() {
        override val purchase: AnniversaryPurchase = AnniversaryPurchase.DUMMY
    }

    data class Error(val errorMessage: String) : PurchaseListItem() {
        override val purchase: AnniversaryPurchase = AnniversaryPurchase.DUMMY
    }
}
