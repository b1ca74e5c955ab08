/*
 * Defines the contract for the marketplace screen: the view emits retry, back and service-click
 * streams and renders a ViewState whose optional service list carries display strings and
 * requirement entries.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.ServiceRequirementsWithLogo
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent

class MarketPlaceScreen {
    interface View : MviView<ViewState> {
        val errorRefreshEvents: Observable<Unit>
        val backPresses: Observable<Unit>
        val serviceClicks: Observable<Service>
    }

    /**
     * A null services list is separate from isLoading; the list controller draws nothing when both
     * are unset.
     */
    data class ViewState(
        val isLoading: Boolean,
        val services: List<Service>?,
        val error: SingleEvent<String>?,
        val snackbarMessage: String? = null
    )

    data class Service(
        val id: String,
        val title: String,
        val description: String,
        val logoUrl: String?,
        val bgUrl: String?,
        val deliveryTime: String?,
        val minPrice: String?,
        val deliveryPrice: String?,
        val requirements: List<ServiceRequirementsWithLogo>?
    )
}
