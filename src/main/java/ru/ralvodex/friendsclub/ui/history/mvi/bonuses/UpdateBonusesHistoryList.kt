/*
 * Delivers raw history content before the presenter drops cheque-linked and non-positive bonuses.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.bonuses

import ru.ralvodex.friendsclub.domain.entities.history.Bonus

data class UpdateBonusesHistoryList(val list: List<Bonus>) : ScreenAction()
