/*
 * A single stateless action, emitted by every close event, that triggers navigation to the
 * second-step route.
 */
package com.selsalix.ui_scan_and_go.payment_result.error

object GoToBucket : Action()
