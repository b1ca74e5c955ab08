/*
 * A ScreenAction that wraps one PurchasesScreen.KeyboardToggleData value and compares equal by
 * that value.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.main

data class KeyboardToggled(val keyboardToggleData: PurchasesScreen.KeyboardToggleData) : ScreenAction()
