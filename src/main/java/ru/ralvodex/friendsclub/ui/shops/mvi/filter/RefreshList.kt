/*
 * ScreenAction singleton with no data, so one instance serves every use.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.filter

object RefreshList : ScreenAction()
