package ru.ralvodex.friendsclub.lib.analytics

/**
 * Values of the "source" parameter of the wallet authentication events.
 */
enum class AuthSource(val value: String) {
    MAIN("main"),
    QR("qr")
}

/**
 * Values of the "flow" parameter of the SMS screen event.
 */
enum class FlowParamValues(val value: String) {
    SIGNUP("signup"),
    FORGOT("forgot")
}

/**
 * Values of the "campaign_favorite_action" parameter.
 */
enum class FavouriteActionParamValues(val value: String) {
    ADD("add"),
    DELETE("delete")
}

/**
 * Whether a campaign was swiped in the main list or inside a set.
 */
enum class SwipeParamValues(val value: String) {
    MAIN("main"),
    SET("set")
}

/**
 * Values of the "campaign_details_swipe_source" parameter: the list the swiped campaign came from.
 */
enum class CampaignSwipe(val value: String) {
    MAIN("main"),
    SET("set"),
    FAVORITE("favorite"),
    PERSONAL("personal")
}
