/*
 * An Action carrying one Int id, which it is compared by.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred

data class BannerClicked(val id: Int) : Action()
