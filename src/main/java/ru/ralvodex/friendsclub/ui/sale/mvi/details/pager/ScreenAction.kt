/*
 * Sealed base, so a when over actions can be exhaustive.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details.pager

sealed class ScreenAction
