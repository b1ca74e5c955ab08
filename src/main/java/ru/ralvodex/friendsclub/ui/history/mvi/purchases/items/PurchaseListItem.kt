/*
 * Pairs one purchase with the loading flag, error flag and message that PurchaseItem binds.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases.items

import ru.ralvodex.friendsclub.ui.history.mvi.purchases.entities.PurchaseUM

data class PurchaseListItem(
    val isLoading: Boolean,
    val isError: Boolean,
    val errorMessage: String,
    val purchase: PurchaseUM
)
