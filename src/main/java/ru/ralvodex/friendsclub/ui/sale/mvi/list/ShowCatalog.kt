/*
 * Data-free screen action; as an object, every use is one instance.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list

object ShowCatalog : ScreenAction()
