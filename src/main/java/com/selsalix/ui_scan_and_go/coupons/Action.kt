/*
 * Sealed base of the coupon screen actions, so a when over them can be exhaustive.
 */
package com.selsalix.ui_scan_and_go.coupons

sealed class Action
