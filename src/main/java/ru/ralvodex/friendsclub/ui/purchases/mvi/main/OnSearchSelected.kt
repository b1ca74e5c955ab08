/*
 * A ScreenAction that carries one PurchaseUM purchase and compares equal by that purchase's
 * equality.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.main

import ru.ralvodex.friendsclub.ui.purchases.mvi.main.items.PurchaseUM

data class OnSearchSelected(val purchase: PurchaseUM) : ScreenAction()
