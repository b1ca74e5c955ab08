package go.ordering

import app.ui.actions.PushRouteAction

class ProcessBiometricCheckCommand1(
	public val action: PushRouteAction
): Function0<ScreenAction?> {
	/**
	 * Pushes the route. Returning null emits no further screen action.
	 */
	override public fun invoke(): ScreenAction? {
		action()
		return null
	}
}
