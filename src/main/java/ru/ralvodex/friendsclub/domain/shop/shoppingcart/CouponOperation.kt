package ru.ralvodex.friendsclub.domain.shop.shoppingcart

/**
 * What was done with the cart's coupon, so a result can tell an added coupon from a removed one.
 */
enum class CouponOperation {
    ADD,
    DELETE
}
