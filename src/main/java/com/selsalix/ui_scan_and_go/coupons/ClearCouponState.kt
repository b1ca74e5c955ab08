/*
 * Singleton action with no payload, so it carries no coupon data.
 */
package com.selsalix.ui_scan_and_go.coupons

object ClearCouponState : Action()
