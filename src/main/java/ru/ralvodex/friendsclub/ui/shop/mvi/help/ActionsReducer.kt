/*
 * Holds the help presenter and declares no other members.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.help

class ActionsReducer(
    val presenter: ShopHelpPresenter
)
