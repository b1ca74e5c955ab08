package ru.ralvodex.friendsclub.ui.card.mvi.utils

import javax.inject.Inject
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.core.utils.showErrorMessage
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * Shows snacks over the screen on top of the back stack, found through the injected router.
 */
class SnackRenderer @Inject constructor(
    val appRouter: Router<SparRoute, RouteContext>
) {

    /**
     * An error without a message, or no screen with a view on top, shows nothing.
     */
    fun render(error: Throwable) {
        val message = error.message ?: return
        val controller = (appRouter as ConductorAppRouter).conductorRouter.backstack.lastOrNull()?.controller ?: return
        if (controller.view == null) return
        controller.showErrorMessage(message)
    }
}
