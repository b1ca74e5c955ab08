/*
 * Sealed root, so a when over screen actions can be exhaustive.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list

sealed class ScreenAction
