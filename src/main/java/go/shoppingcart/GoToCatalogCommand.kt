package go.shoppingcart

import actions.GoToGoCatalog

/**
 * Causes navigation to the catalog
 */
class GoToCatalogCommand(
    val catalogAction: GoToGoCatalog
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        // The action itself navigates. Null means no extra screen action.
        catalogAction.invoke()
        return null
    }
}
