/*
 * Parcelable screen key whose createController builds a new CardController on each call, so the
 * key itself holds no controller state.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class CardKey : ScreenKey() {
    override fun createController(): Controller {
        return CardController()
    }
}
