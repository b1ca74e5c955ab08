/*
 * Single stateless action emitted for every back press on the pager.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.pager

object BackPressed : ScreenAction()
