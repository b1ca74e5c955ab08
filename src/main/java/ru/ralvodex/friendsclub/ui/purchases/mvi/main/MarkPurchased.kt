/*
 * A ScreenAction that carries one PurchaseUM item; as a data class, it compares equal by that
 * item's equality.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.main

import ru.ralvodex.friendsclub.ui.purchases.mvi.main.items.PurchaseUM

data class MarkPurchased(val item: PurchaseUM) : ScreenAction()
