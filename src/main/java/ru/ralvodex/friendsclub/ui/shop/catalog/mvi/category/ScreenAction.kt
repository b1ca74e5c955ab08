package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category

/**
 * The sealed root of this screen's actions. All subclasses must live in this package and module,
 * so a when over ScreenAction can be exhaustive without an else branch.
 */
sealed class ScreenAction
