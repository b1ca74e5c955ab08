/*
 * A singleton ScreenAction that carries no payload and has a single instance.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

object Back : ScreenAction()
