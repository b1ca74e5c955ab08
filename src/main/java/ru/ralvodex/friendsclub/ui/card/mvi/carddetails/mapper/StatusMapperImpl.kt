/*
 * Maps a card status code to localized strings for the status label and the action button. ACTIVE
 * and NEW read as active with a block action, while BLOCK, OVER and CLOSE read as blocked with a
 * restore action. Any other code yields null from both methods.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.carddetails.mapper

import javax.inject.Inject

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.profile.Profile

class StatusMapperImpl @Inject constructor(
        private val resourceReader: ResourceReader
) : StatusMapper {

    /**
     * Both methods group the codes the same way, so a status has a title exactly when it has an
     * action title.
     */
    override fun getStatusTitle(status: Profile.CardStatusCode): String? = when (status) {
        Profile.CardStatusCode.ACTIVE, Profile.CardStatusCode.NEW -> resourceReader.getString(R.string.screen_card_status_active)
        Profile.CardStatusCode.BLOCK, Profile.CardStatusCode.OVER, Profile.CardStatusCode.CLOSE -> resourceReader.getString(R.string.screen_card_status_blocked)
        else -> null
    }

    override fun getActionTitle(status: Profile.CardStatusCode): String? = when (status) {
        Profile.CardStatusCode.ACTIVE, Profile.CardStatusCode.NEW -> resourceReader.getString(R.string.screen_card_dialog_block_button)
        Profile.CardStatusCode.BLOCK, Profile.CardStatusCode.OVER, Profile.CardStatusCode.CLOSE -> resourceReader.getString(R.string.screen_card_dialog_restore_button)
        else -> null
    }
}
