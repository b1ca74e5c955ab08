package go.shoppingcart

import app.ui.actions.RouteBatchAction

/**
 * Runs the action leading to Spar Online
 */
class GoToSparOnlineCommand(
    val sparOnlineAction: RouteBatchAction
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        // The route action does the work. No screen action is returned.
        sparOnlineAction.invoke()
        return null
    }
}
