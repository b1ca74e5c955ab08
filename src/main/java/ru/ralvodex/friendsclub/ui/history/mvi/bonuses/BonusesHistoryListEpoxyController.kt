/*
 * Turns a list of bonuses into Epoxy rows, one bonus row followed by a thin divider for each
 * entry. The ids come from position, so index 0 gives "item_0" and "divider_0", and the last row
 * is followed by a divider too.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.bonuses

import com.airbnb.epoxy.TypedEpoxyController
import ru.ralvodex.friendsclub.domain.entities.history.Bonus
import ru.ralvodex.friendsclub.ui.core.items.ThinDividerModel_
import ru.ralvodex.friendsclub.ui.history.mvi.bonuses.items.BonusesItemModel_

internal class BonusesHistoryListEpoxyController :
    TypedEpoxyController<List<Bonus>>() {

    override fun buildModels(data: List<Bonus>) {
        data.forEachIndexed { index, bonus ->
            BonusesItemModel_()
                .id("item_$index")
                .model(bonus)
                .addTo(this)

            ThinDividerModel_()
                .id("divider_$index")
                .addTo(this)
        }
    }
}
