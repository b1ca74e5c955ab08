/*
 * Parcelable screen key that carries SharedCardData. Its createController returns a
 * CardDetailsController, which reads this data back as screen Params.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.carddetails

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.ui.routing.shared.SharedCardData

@Parcelize
class CardDetailsKey(
        val sharedCardData: SharedCardData
) : ScreenKey() {

    override fun createController(): Controller {
        return CardDetailsController()
    }
}
