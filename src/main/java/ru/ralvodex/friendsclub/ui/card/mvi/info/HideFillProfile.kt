/*
 * Singleton screen action without payload for hiding fill-profile.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info

object HideFillProfile : ScreenAction()
