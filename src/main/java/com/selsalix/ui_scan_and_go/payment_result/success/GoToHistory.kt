/*
 * Action whose reduce branch opens the History route, passing false.
 */
package com.selsalix.ui_scan_and_go.payment_result.success

object GoToHistory : Action()
