package ru.ralvodex.friendsclub.ui.card.mvi.utils

import javax.inject.Inject
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * Holds the injected router and has no members of its own.
 */
class SnackRenderer @Inject constructor(
    private val router: Router<SparRoute, RouteContext>
)
