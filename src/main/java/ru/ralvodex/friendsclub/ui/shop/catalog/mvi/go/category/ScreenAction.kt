/*
 * Sealed root of this screen's actions, so a when over them can be exhaustive.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category

sealed class ScreenAction
