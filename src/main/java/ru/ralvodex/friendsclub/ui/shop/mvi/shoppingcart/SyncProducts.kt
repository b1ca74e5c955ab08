/*
 * Action carrying one flag that says whether products need syncing.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

data class SyncProducts(val needSync: Boolean) : Action()
