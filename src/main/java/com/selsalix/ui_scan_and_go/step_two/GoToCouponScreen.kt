/*
 * A singleton action with no payload, dispatched as one shared instance.
 */
package com.selsalix.ui_scan_and_go.step_two

object GoToCouponScreen : Action()
