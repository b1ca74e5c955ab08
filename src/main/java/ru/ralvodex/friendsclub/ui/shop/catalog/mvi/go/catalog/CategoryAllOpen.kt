/*
 * Data-free ScreenAction object; every dispatch shares one instance, so equality is identity.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

object CategoryAllOpen : ScreenAction()
