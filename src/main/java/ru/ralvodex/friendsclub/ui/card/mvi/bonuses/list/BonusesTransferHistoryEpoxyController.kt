/*
 * Turns the transfer history list into one row model per entry, copying each entry's fields onto
 * it; a null list builds no rows.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.bonuses.list

import com.airbnb.epoxy.TypedEpoxyController
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.BonusesTransferScreen
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.list.models.TransferItemModelViewModel_

class BonusesTransferHistoryEpoxyController
    : TypedEpoxyController<List<BonusesTransferScreen.BonusesTransfer>?>() {

    override fun buildModels(data: List<BonusesTransferScreen.BonusesTransfer>?) {
        data?.forEach { entry ->
            add(TransferItemModelViewModel_().apply {
                // The row's model id is the string form of the entry's date.
                id(entry.date.toString())
                name(entry.name)
                // Amount is bound together with the transfer type as a pair, and the type is bound
                // again on its own below.
                amount(Pair(entry.amount, entry.type))
                type(entry.type)
                date(entry.date)
            })
        }
    }
}
