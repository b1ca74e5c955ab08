/*
 * Singleton action without data; identical instance each time it is sent.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

object SyncProducts : ScreenAction()
