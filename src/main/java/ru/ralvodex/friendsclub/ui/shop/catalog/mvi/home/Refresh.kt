/*
 * Singleton action with no payload; repeated dispatches are equal and cannot be told apart.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

object Refresh : ScreenAction()
