/*
 * Lambdas that turn stream values into ScreenAction objects. All except toPartnersChanged ignore
 * their input and create a fresh action each time.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.filter

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shops.Shop

internal val toFilterSaved: (LceState<*>) -> ScreenAction = { FilterSaved() }

internal val toSaveFilterIntent: (Unit) -> ScreenAction = { SaveFilterIntent() }

internal val toBackStarted: (Unit) -> ScreenAction = { BackStarted() }

internal val toRefreshStarted: (Unit) -> ScreenAction = { RefreshStarted() }

/**
 * Converting the content to a Set drops partners that are equal to one already in it.
 */
internal val toPartnersChanged: (LceState<List<Shop.Partner>>) -> ScreenAction =
    { PartnersChanged(it.requireContent().toSet()) }
