/*
 * A screen action without data; as an object, it needs no equals override.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

object BackPressed: ScreenAction()
