/*
 * Argument-free singleton screen action, so any two references to it are equal.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

object SyncProducts : ScreenAction()
