/*
 * Stateless ScreenAction object, so one shared instance serves every dispatch of it.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

object GotoGames : ScreenAction()
