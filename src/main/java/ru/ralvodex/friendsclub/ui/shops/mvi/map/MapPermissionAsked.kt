/*
 * Data-less singleton action recording that location permission was requested.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.map

object MapPermissionAsked : ScreenAction()
