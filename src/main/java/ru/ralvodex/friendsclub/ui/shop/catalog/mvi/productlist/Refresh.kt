/*
 * Argument-free screen action; being an object, one shared instance serves every dispatch.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

object Refresh : ScreenAction()
