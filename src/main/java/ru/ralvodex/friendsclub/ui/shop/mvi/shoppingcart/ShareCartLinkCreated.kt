/*
 * Action carrying the link as a plain String, with no format check here.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

data class ShareCartLinkCreated(
        val link: String
) : Action()
