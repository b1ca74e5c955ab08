package com.selsalix.ui_scan_and_go.step_two

import app.ui.actions.RouteBatchAction

// Processes go back to first step.
class ProcessGoToFirstStepCommand(
	val firstStepNavigation: RouteBatchAction
) : () -> Action? {

	/**
	 * Navigation runs at once; no follow-up action is returned.
	 */
	override fun invoke(): Action? {
		firstStepNavigation.invoke()
		return null
	}

}
