package com.selsalix.ui_scan_and_go.step_two

import app.ui.actions.PushRouteAction

// Processes go to web page screen.
class ProcessGoToWebPageCommand(
	val webPageNavigation: PushRouteAction
) : () -> Action? {

	/**
	 * Navigation runs at once; no follow-up action is returned.
	 */
	override fun invoke(): Action? {
		webPageNavigation.invoke()
		return null
	}

}
