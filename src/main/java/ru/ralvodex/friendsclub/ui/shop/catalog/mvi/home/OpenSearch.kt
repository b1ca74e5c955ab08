/*
 * Singleton action with no data, for the search entry.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

object OpenSearch : ScreenAction()
