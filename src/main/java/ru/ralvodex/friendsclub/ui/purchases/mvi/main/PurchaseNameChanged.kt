/*
 * A ScreenAction that wraps one PurchasesScreen.RenameData value and compares equal by that value.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.main

data class PurchaseNameChanged(val data: PurchasesScreen.RenameData) : ScreenAction()
