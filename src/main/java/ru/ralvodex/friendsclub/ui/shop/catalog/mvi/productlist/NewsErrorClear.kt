/*
 * Payload-free ScreenAction singleton; it carries no data and shares one instance.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

object NewsErrorClear : ScreenAction()
