/*
 * Carries popup fields that are all nullable except TransitionUrl, which is non-null and has a
 * constructor default.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

data class MiddlewarePopupResponseNM(
    val PopupId: String?,
    val Heading: String?,
    val Description: String?,
    val ImageUrl: String?,
    val ButtonText: String?,
    // link for redirect
    val TransitionUrl: String = "",
    val UrlType: Int?
)
