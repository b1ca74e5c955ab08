package go.order

import app.ui.actions.ControllerActions

/**
 * Runs the root replacement built by router.replaceRoot and returns no follow-up action.
 */
class ProcessGoToCatalogCommand(
    private val command: ControllerActions
) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        command.invoke()
        return null
    }
}
