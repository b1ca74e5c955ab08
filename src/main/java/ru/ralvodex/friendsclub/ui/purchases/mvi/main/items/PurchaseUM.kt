/*
 * Holds one row of the purchases list for display. The row is either built from a domain purchase
 * or serves as a header or stub, and its kind is set by type.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.main.items

import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseSaleInfo
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurshase

data class PurchaseUM(
    val id: String,
    val name: String,
    val isPurchased: Boolean = false,
    val isHidden: Boolean = false,
    val saleInfo: FuturePurchaseSaleInfo? = null,
    val isStub: Boolean = false,
    val type: Int = TYPE_ITEM,
    val addingSessionId: Int = 0
) {

    /**
     * Computed once from saleInfo at construction. It sits outside the constructor, so equals and
     * copy ignore it.
     */
    val hasSaleInfo = saleInfo != null

    companion object {
        const val TYPE_ITEM = 1
        const val TYPE_HIDDEN_HEADER = 2
        const val TYPE_SEARCH_HEADER = 3
        const val TYPE_SEARCH_ITEM = 4

        /**
         * A stub hidden-header row with a fixed id and an empty name.
         */
        val EMPTY: PurchaseUM = PurchaseUM(
            id = "b3592325-814d-4fd1-b432-43d6a8dfcf5b",
            name = "",
            isStub = true,
            type = TYPE_HIDDEN_HEADER
        )

        /**
         * Copies only the domain fields, so the result is a plain TYPE_ITEM row with
         * addingSessionId 0 and isStub false.
         */
        fun fromModel(model: FuturePurshase): PurchaseUM =
            PurchaseUM(
                id = model.id,
                name = model.name,
                isPurchased = model.isPurchased,
                isHidden = model.isHidden,
                saleInfo = model.saleInfo
            )
    }
}
