/*
 * Singleton ScreenAction with no data; its type alone identifies it.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

object SaveProfile : ScreenAction()
