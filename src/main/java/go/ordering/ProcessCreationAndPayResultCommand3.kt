package go.ordering

import app.ui.actions.RouteBatchAction

class ProcessCreationAndPayResultCommand3(
	public val action: RouteBatchAction
): Function0<ScreenAction?> {
	/**
	 * Runs the batched route actions. Returning null means no further screen action.
	 */
	override public fun invoke(): ScreenAction? {
		action()
		return null
	}
}
