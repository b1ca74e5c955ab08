/*
 * Opens a fixed web page through the context of the presenter's site opener, which must be an
 * AndroidSiteOpener or the cast throws.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.ui.core.utils.AndroidSiteOpener
import ru.ralvodex.friendsclub.ui.core.utils.openWebPage

class OpenNonFormalRulesCommand(private val presenter: CardPresenter) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        (siteOpener as AndroidSiteOpener).context.openWebPage("https://loyalty.example/about/?hide_banner=1")
        return null
    }

    private val siteOpener get() = presenter.siteOpener
}
