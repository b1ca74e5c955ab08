/*
 * Data-free singleton screen action, so every dispatch is the same instance.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

object SyncProducts : ScreenAction()
