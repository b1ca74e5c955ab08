package go.ordering

import app.ui.actions.PushRouteAction

class ProcessPayResultCommand1(
	public val action: PushRouteAction
): Function0<ScreenAction?> {
	/**
	 * Pushes the route. Returning null means no further screen action follows.
	 */
	override public fun invoke(): ScreenAction? {
		action()
		return null
	}
}
