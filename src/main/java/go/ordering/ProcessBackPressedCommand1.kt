package go.ordering

import app.ui.actions.PopToRootAction

class ProcessBackPressedCommand1(
	public val action: PopToRootAction
): Function0<ScreenAction?> {
	/**
	 * Runs the pop-to-root action. Returning null means no further screen action.
	 */
	override public fun invoke(): ScreenAction? {
		action()
		return null
	}
}
