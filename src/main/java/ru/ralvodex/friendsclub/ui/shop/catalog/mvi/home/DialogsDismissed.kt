/*
 * Field-less ScreenAction singleton; repeated dispatches are equal because they share one
 * instance.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

internal object DialogsDismissed : ScreenAction()
