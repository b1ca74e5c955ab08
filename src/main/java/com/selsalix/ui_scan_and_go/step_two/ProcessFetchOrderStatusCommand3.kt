/*
 * Wraps a DeeplinkInvoker as a command that runs it and returns no action.
 */
package com.selsalix.ui_scan_and_go.step_two

import app.dispatch.DeeplinkInvoker

// Invokes the given action.
class ProcessFetchOrderStatusCommand3(
	val action: DeeplinkInvoker
) : () -> Action? {

	override fun invoke(): Action? {
		action.invoke()
		return null
	}

}
