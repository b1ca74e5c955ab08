/*
 * A payload-free ScreenAction singleton; every use shares one instance.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

object InfoClicked : ScreenAction()
