/*
 * Declares RefreshScreen, a stateless singleton subclass of Action.
 */
package com.selsalix.ui_scan_and_go.coupons

object RefreshScreen : Action()
