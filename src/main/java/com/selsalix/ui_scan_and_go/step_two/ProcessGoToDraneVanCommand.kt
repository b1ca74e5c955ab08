package com.selsalix.ui_scan_and_go.step_two

import app.ui.actions.RouteBatchAction

// Processes go to product bucket screen.
class ProcessGoToDraneVanCommand(
	val draneVanNavigation: RouteBatchAction
) : () -> Action? {

	/**
	 * Navigation runs at once; no follow-up action is returned.
	 */
	override fun invoke(): Action? {
		draneVanNavigation.invoke()
		return null
	}

}
