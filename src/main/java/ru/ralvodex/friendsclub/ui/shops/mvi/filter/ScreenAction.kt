/*
 * Sealed base of the filter actions, so a `when` over it can be exhaustive.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.filter

sealed class ScreenAction
