package go.productlist

import app.ui.actions.PushRouteAction

/**
 * Pushes the product route; always returns null.
 */
class ProcessProductItemSelectedEventCommand(
    private val action: PushRouteAction
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
