/*
 * Parcelable screen key whose createController returns a new BonusesTransferController on every
 * call.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.bonuses

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class BonusesTransferKey : ScreenKey() {
    override fun createController(): Controller {
        return BonusesTransferController()
    }
}
