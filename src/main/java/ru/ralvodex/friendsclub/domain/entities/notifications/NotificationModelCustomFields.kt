/*
 * Wraps a string-keyed map of extra notification values and names the keys those values may be
 * stored under. The values are typed Any, so each reader must cast what it gets back. The default
 * is an empty map, where any lookup returns null.
 */
package ru.ralvodex.friendsclub.domain.entities.notifications

/**
 * Class describes all custom fields that may be placed in custom_fields property of notification
 */
data class NotificationModelCustomFields(val parts: Map<String, Any> = mapOf()) {
  /**
   * Each key string equals its constant name without the FIELD_ prefix, except the two color keys.
   */
  companion object {
    const val FIELD_NOTIFICATION_TYPE = "NOTIFICATION_TYPE"
    const val FIELD_MESSAGE = "MESSAGE"
    const val FIELD_TARGET = "TARGET"
    const val FIELD_INCOMING = "INCOMING"

    const val FIELD_COUPON_NAME = "COUPON_NAME"
    const val FIELD_COUPON_TYPE = "COUPON_TYPE"

    const val FIELD_DISCOUNT = "DISCOUNT"
    const val FIELD_PAID_BY_BONUSES = "PAID_BY_BONUSES"
    const val FIELD_BONUSES = "BONUSES"

    const val FIELD_TITLE = "TITLE"
    const val FIELD_ACTION = "ACTION"
    const val FIELD_BUTTON_NAME = "BUTTON_NAME"
    const val FIELD_URL = "URL"
    const val FIELD_SUM = "SUM"

    const val FIELD_DETAIL_TITLE = "DETAIL_TITLE"
    const val FIELD_DETAIL_MESSAGE = "DETAIL_MESSAGE"
    const val FIELD_DETAIL_BUTTON_NAME = "DETAIL_BUTTON_NAME"

    const val FIELD_COUPON_STATUS = "COUPON_STATUS"
    const val FIELD_COUPON_ID = "COUPON_ID"
    const val FIELD_COUPON_DESCRIPTION = "COUPON_DESCRIPTION"
    const val FIELD_COUPON_IMAGE_URL = "COUPON_IMAGE_URL"
    const val FIELD_COUPON_NUMBER = "COUPON_NUMBER"
    const val FIELD_COUPON_DATE = "COUPON_DATE"
    const val FIELD_DETAILS_COPY_TEXT = "DETAILS_COPY_TEXT"
    /**
     * This key and the next use the shorter CLR spelling, so match incoming data by the string
     * value, not the constant name.
     */
    const val FIELD_COUPON_SEPARATE_COLOR = "COUPON_CLR"
    const val FIELD_COUPON_TEXT_COLOR = "COUPON_TEXT_CLR"

    const val FIELD_TOTAL = "TOTAL"
    const val FIELD_STATUS = "STATUS"
    const val FIELD_DETAIL_IMAGE_URL = "DETAIL_IMAGE_URL"
    const val FIELD_ID = "ID"

    /**
     * The SHOP_ keys are distinct from the unprefixed TITLE, MESSAGE, ACTION, BUTTON_NAME and URL
     * keys, so both sets can sit in one map without clashing.
     */
    const val FIELD_SHOP_TITLE = "SHOP_TITLE"
    const val FIELD_SHOP_MESSAGE = "SHOP_MESSAGE"
    const val FIELD_SHOP_ACTION = "SHOP_ACTION"
    const val FIELD_SHOP_BUTTON_NAME = "SHOP_BUTTON_NAME"
    const val FIELD_SHOP_URL = "SHOP_URL"
    const val FIELD_SHOP_CURRENCY = "SHOP_CURRENCY"
    const val FIELD_SHOP_PRICE = "SHOP_PRICE"
  }
}
