/*
 * A parcelable screen key that creates a new BonusesHistoryController each time it is asked for
 * one.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.bonuses

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class BonusesHistoryKey : ScreenKey() {
    override fun createController(): Controller {
        return BonusesHistoryController()
    }
}
