/*
 * Holds the coupon presenter reference and adds no further behavior.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.coupon

class ActionsReducer(
    val presenter: CouponPresenter
)
