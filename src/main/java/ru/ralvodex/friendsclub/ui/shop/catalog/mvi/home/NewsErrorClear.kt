/*
 * Field-less ScreenAction singleton with no payload; handlers react to its arrival alone.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

internal object NewsErrorClear : ScreenAction()
