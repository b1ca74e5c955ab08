/*
 * Command that runs the injected push-route action and returns no screen action.
 */
package go.productlist

import app.ui.actions.PushRouteAction

class ProcessCameraPermissionGrantedCommand(
    private val action: PushRouteAction
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
