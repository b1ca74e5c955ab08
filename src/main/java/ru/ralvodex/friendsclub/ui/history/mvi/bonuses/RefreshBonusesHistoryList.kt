/*
 * Requests a reload of bonuses history with the filter currently held in state.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.bonuses

object RefreshBonusesHistoryList : ScreenAction()
