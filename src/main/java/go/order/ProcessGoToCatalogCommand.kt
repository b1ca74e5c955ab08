package go.order

/**
 * Runs the root replacement built by router.setRoot and returns no follow-up action.
 */
class ProcessGoToCatalogCommand(
    private val command: () -> Unit
) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        command.invoke()
        return null
    }
}
