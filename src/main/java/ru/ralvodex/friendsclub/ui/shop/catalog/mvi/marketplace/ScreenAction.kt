/*
 * Lists the inputs the marketplace screen logic reacts to: user intents such as refresh, back and
 * service selection, loaded marketplace data, a catalog state wrapper, and parameterless signals.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlace

sealed class ScreenAction {

    object Refresh : ScreenAction()

    object BackPressed : ScreenAction()

    data class ServiceSelected(
        val serviceIdName: String,
        val isGoOnboardingShown: Boolean
    ) : ScreenAction()

    data class Services(
        val marketplace: MarketPlace
    ) : ScreenAction()

    data class CatalogState(
        val state: LceStateGeneric<*, *>
    ) : ScreenAction()

    object GOToServiceUnavailable : ScreenAction()
}
