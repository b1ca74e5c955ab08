/*
 * Field-less ScreenAction singleton; every dispatch shares one instance.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

internal object CategoryAllOpen : ScreenAction()
