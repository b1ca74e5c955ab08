/*
 * Base of every action type here; because it is sealed, a when over it can be exhaustive.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

sealed class ScreenAction
