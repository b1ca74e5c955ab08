/*
 * A screen action that carries the fromKdTabs flag and an optional untyped list.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

data class BarcodeToQrButton(
    val fromKdTabs: Boolean,
    val boundBanks: List<*>?
) : ScreenAction()
