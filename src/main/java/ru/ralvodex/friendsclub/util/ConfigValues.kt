package ru.ralvodex.friendsclub.util

/**
 * Settings fixed when the app is built, unlike the server config values of ConfigAppImpl. This
 * build configures none of them: each is left empty, and the card preload is off.
 */
object ConfigValues {
    const val NEWS_FULL_BANNER = ""
    const val NEWS_COMPACT_BANNER = ""
    const val CAFE_DETAILED_BANNER = ""
    const val CAFE_COMPACT_BANNER = ""
    const val AFFILIATE_EVENTS = ""
    const val FLIGHT_EVENTS = ""
    const val GTO = ""
    const val SUPPORT_EMAIL = ""
    const val SALES_EMAIL_TENANTS_DETAILED = ""
    const val SALES_EMAIL_TENANTS_SHORT = ""
    const val SALES_EMAIL_BUSINESS_DETAILED = ""
    const val SALES_EMAIL_BUSINESS_SHORT = ""
    const val EMAIL_FOR_AUTOMATIC_REGISTRATION = ""
    const val PRELOAD_CARD_ENABLED = "false"
}
