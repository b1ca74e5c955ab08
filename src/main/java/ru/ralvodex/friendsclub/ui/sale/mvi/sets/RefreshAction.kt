/*
 * A data-free singleton ScreenAction, so every use shares one instance.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.sets

object RefreshAction : ScreenAction()
