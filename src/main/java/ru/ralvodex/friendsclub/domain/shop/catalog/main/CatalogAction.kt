package ru.ralvodex.friendsclub.domain.shop.catalog.main

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Sealed, so a `when` over CatalogAction can be exhaustive without an else branch.
 */
sealed class CatalogAction {
    data class MainCategoryAndPromoUpdated(val state: LceStateGeneric<*, *>) : CatalogAction()

    data class AdResult(val state: LceStateGeneric<*, *>) : CatalogAction()

    data class FetchBannersResult(val state: LceStateGeneric<*, *>) : CatalogAction()

    object DoNothing : CatalogAction()
}
