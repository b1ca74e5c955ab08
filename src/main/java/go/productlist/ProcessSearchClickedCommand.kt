/*
 * Command that runs the given callback and returns no screen action.
 */
package go.productlist

class ProcessSearchClickedCommand(
    private val action: () -> Unit
): () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        action()
        return null
    }
}
