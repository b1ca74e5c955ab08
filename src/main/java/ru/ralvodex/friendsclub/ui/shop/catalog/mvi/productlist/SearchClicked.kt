/*
 * Argument-free singleton screen action; equality is identity of the one instance.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

object SearchClicked : ScreenAction()
