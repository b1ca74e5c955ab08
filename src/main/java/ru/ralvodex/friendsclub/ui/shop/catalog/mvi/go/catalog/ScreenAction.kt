/*
 * Sealed root of all actions here, letting exhaustive when checks omit else.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

sealed class ScreenAction { }
