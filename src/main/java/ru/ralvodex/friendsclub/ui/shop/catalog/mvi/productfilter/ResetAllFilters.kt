/*
 * Parameterless action, so every reset request is the same singleton instance.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

object ResetAllFilters : ScreenAction()
