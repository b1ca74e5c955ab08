/*
 * Runs the push-route navigation to the coupon screen and returns no action.
 */
package com.selsalix.ui_scan_and_go.step_two

import app.ui.actions.PushRouteAction

// Processes go to coupon screen.
class ProcessGoToCouponScreenCommand(
	val couponScreenNavigation: PushRouteAction
) : () -> Action? {

	override fun invoke(): Action? {
		couponScreenNavigation.invoke()
		return null
	}

}
