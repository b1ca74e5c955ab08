package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

/**
 * Carries a list of string items, and the type allows an empty list.
 */
data class GoToSparOnline(val items: List<String>) : ScreenAction()
