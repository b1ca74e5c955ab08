/*
 * Action whose reduce branch invokes the command returned by popToRoot.
 */
package com.selsalix.ui_scan_and_go.payment_result.success

object GoBack : Action()
