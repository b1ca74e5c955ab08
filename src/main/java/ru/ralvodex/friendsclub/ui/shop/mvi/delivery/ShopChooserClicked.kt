/*
 * Action declared as a singleton object with no properties to hold.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

object ShopChooserClicked : Action()
