/*
 * Converts an untyped value for the unauthorized tabs presenter. Selector 0 turns a Tabs constant
 * into an OpenTab for an unauthorized tab. Any other selector turns a load state into a
 * CheckUpdateResult, with its error localized through the presenter's resource reader.
 */
package tabactions

import kotlin.jvm.functions.Function1
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.Tabs
import ru.ralvodex.friendsclub.domain.entities.UnauthorizedTab
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs.CheckUpdateResult
import ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs.OpenTab
import ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs.UnauthorizedTabsPresenter

class TabActionMapper(
    val presenter: UnauthorizedTabsPresenter,
    val selector: Int
) : Function1<Any?,Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            // Maps the tab's position in Tabs to the matching unauthorized tab
            0 -> OpenTab(when ((p1 as Tabs).ordinal) {
                // Matching is by ordinal, so reordering the Tabs constants changes which tab
                // opens. Ordinals other than 1, 4, 5 and 8 fall back to LOGIN.
                1 -> UnauthorizedTab.SALES
                4 -> UnauthorizedTab.MAP
                5 -> UnauthorizedTab.HELP
                8 -> UnauthorizedTab.PHONE
                else -> UnauthorizedTab.LOGIN
            })
            else -> CheckUpdateResult((p1 as LceState<*>).localizeErrorState(presenter.resourceReader))
        }
    }
}
