/*
 * Command that runs its stored route push action and returns null.
 */
package go.productlist

import app.ui.actions.PushRouteAction

class ProcessSortAndFilterOpenCommand(
    private val action: PushRouteAction
) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
