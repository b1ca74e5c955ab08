/*
 * A parcelable screen key that carries the send-message screen's launch arguments and builds its
 * controller when the navigation layer asks for one.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlaceService
import ru.ralvodex.friendsclub.domain.entities.help.SendMessageTheme

@Parcelize
class SendMessageKey(
    val isGuestMode: Boolean,
    val ratingTheme: SendMessageTheme,
    val additionalCommentOrderId: Int?,
    val additionalCommentText: String?,
    val additionalCommentServiceId: MarketPlaceService.ServiceId?
) : ScreenKey() {
    /**
     * Returns a new SendMessageController on each call; the key stores only plain values, so it
     * can be parcelled and restored without holding a controller.
     */
    override fun createController(): Controller {
        return SendMessageController()
    }
}
