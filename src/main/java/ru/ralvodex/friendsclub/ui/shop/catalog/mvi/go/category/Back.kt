/*
 * Declares Back as a payload-free singleton subtype of ScreenAction.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category

object Back : ScreenAction()
