package ru.ralvodex.friendsclub.ui.history.mvi.anniversary.items

/**
 * The item type passed to PurchaseItem's model and click listener.
 */
internal sealed class PurchaseListItem {

}
