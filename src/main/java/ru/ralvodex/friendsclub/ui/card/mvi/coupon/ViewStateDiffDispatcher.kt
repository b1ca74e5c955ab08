/*
 * Holds a coupon controller reference that must be assigned before its first read.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.coupon

class ViewStateDiffDispatcher {

  lateinit var couponController: CouponController
}
