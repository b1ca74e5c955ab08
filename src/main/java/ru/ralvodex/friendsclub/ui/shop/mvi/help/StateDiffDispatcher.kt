/*
 * Holds an optional ShopHelpController reference, null until assigned.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.help

class StateDiffDispatcher {
    var controller: ShopHelpController? = null

}
