/*
 * Abstract base extended by the action types in this package, so they can be passed as one type.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

abstract class ScreenAction
