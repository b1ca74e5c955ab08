/*
 * Field-less ScreenAction singleton, public unlike most actions in this package.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

object ClearDeeplinks : ScreenAction()
