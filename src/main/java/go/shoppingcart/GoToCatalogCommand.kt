/*
 * Wraps a root route action as a command that runs it and returns no screen action.
 */
package go.shoppingcart

import app.ui.actions.RootRouteAction

/**
 * Causes navigation to the catalog
 */
class GoToCatalogCommand(
    val catalogAction: RootRouteAction
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        catalogAction.invoke()
        return null
    }
}
