/*
 * Action whose reduce branch opens the authorized tabs, then handles the profile deeplink.
 */
package com.selsalix.ui_scan_and_go.payment_result.success

object GoToMore : Action()
