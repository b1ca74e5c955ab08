/*
 * A stateless Action singleton with no payload; all uses share one instance.
 */
package com.selsalix.ui_scan_and_go.coupons

object UpdateCoupons : Action()
