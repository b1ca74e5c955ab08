/*
 * A stateless ScreenAction singleton requesting that search be opened.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

object OpenSearch : ScreenAction()
