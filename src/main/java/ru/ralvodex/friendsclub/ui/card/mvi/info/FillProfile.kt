/*
 * Singleton screen action without payload for the fill-profile click.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info

object FillProfile : ScreenAction()
