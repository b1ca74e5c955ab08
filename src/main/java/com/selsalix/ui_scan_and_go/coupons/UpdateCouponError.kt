/*
 * A stateless Action singleton; every reference is the same instance, so it carries no data.
 */
package com.selsalix.ui_scan_and_go.coupons

object UpdateCouponError : Action()
