package go.shoppingcart.list.itemview

/**
 * State of the cart coupon field and its button. DISABLED: nothing to apply yet; ENABLED: a code is
 * typed and can be applied; VALID: the last apply failed and its error line shows; LOADING: a
 * request is running; APPLIED: the cart holds the code and the button cancels it.
 */
enum class CouponStateUi {
    DISABLED,
    ENABLED,
    VALID,
    LOADING,
    APPLIED
}
