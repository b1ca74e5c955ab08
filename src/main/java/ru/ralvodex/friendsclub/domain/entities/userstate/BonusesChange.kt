/*
 * Carries a change flag with the bonus lists before and after.
 */
package ru.ralvodex.friendsclub.domain.entities.userstate

import ru.ralvodex.friendsclub.domain.entities.history.Bonus

data class BonusesChange(val isChange: Boolean, val oldBonuses: List<Bonus>, val newBonuses: List<Bonus>)
