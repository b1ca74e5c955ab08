/*
 * Schedules a dynamic texts request for the given key on the RProc model, passing the profile's id
 * and phone.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.main.RProcModelImpl

class UpdateDynamicTextsCommand(private val presenter: CardPresenter, private val textsKey: String,
                                private val profile: Profile?) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        // With a null profile both id and phone are sent as null, but the request is still queued.
        rProcModel.scheduleRequest(RProcModelImpl.Request.GetDynamicTexts(textsKey, profile?.id, profile?.phone))
        return null
    }

    private val rProcModel get() = presenter.rProcModel as RProcModelImpl
}
