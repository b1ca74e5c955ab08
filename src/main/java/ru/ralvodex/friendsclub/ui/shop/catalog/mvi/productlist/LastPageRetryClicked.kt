/*
 * ScreenAction object with no data, shared as one instance across every dispatch.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

object LastPageRetryClicked : ScreenAction()
