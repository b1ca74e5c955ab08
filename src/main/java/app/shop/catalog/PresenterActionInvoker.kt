/*
 * Exposes two presenters through one four-argument function with untyped parameters. Selector 0
 * feeds a profile, a majority value and a flag into the catalog presenter's transformer. Any other
 * selector logs a pay-tap analytics event on the card presenter and returns a GoToWallet built
 * from the remaining arguments.
 */
package app.shop.catalog

import kotlin.jvm.functions.Function4
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.friendsclub.data.storage.persistence.UserMajority
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.ui.card.mvi.card.CardPresenter
import ru.ralvodex.friendsclub.ui.card.mvi.card.GoToWallet
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CatalogPresenter

/* selector 0: catalog profile/majority mapping, otherwise: card wallet navigation */
class PresenterActionInvoker(
    val presenter: BaseDispatchingMviPresenter<*, *, *>,
    val selector: Int
) : Function4<Any?,Any?,Any?,Any?,Any?> {
    /**
     * Each branch casts the presenter and only the arguments it uses, so pairing the wrong
     * presenter or argument type with a selector fails at that cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (selector) {
            // p1 may be null because it is cast to Profile?, p2 and p3 must be non-null, and p4 is
            // ignored.
            0 -> ((presenter as CatalogPresenter).userProfileAndMajorityToUiTransformer as UserProfileAndMajorityToUiTransformerImpl).transform(p1 as Profile?, p2 as UserMajority, p3 as Boolean)
            else -> {
                (presenter as CardPresenter).analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_KD_PAY_TAP)
                // The event is logged before p2 to p4 are cast, so a bad argument still leaves the
                // event recorded; p1 is ignored in this branch.
                return GoToWallet(p2 as Int, p3 as Int, p4 as Boolean)
            }
        }
    }
}
