/*
 * Builds the card info screen list from a ListState and turns the rows' clicks into Rx streams.
 * Each click listener calls an emit method, which pushes an (id, Unit) pair into one shared
 * PublishRelay. Each public observable selects its id from that relay, and several of them apply a
 * 1000 ms throttle. PublishRelay does not replay events, so clicks made before a subscriber
 * attaches are lost. Rows are laid out as: card info, then the advantages or a spacer, the
 * friendship history button, a spacer, the optional banner, a spacer, the month history, a spacer
 * and the all-time history.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info.list

import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.listButtonModelView
import ru.ralvodex.friendsclub.ui.card.mvi.info.CardInfoScreen
import ru.ralvodex.friendsclub.ui.card.mvi.info.list.model.advantageListModelView
import ru.ralvodex.friendsclub.ui.card.mvi.info.list.model.bonusesHistoryModelView
import ru.ralvodex.friendsclub.ui.card.mvi.info.list.model.cardInfoModelView
import ru.ralvodex.friendsclub.ui.card.mvi.info.list.model.fillProfileBannerModelView
import ru.ralvodex.friendsclub.ui.core.items.spacingModelView

class CardInfoEpoxyController : TypedEpoxyController<CardInfoScreen.ListState>() {

    // Click events keyed by event id
    private val eventsRelay = PublishRelay.create<Pair<Int, Any>>()

    /**
     * Each id passed here must match the one used in the matching emit method below, so id 1 pairs
     * with emitCardDetailsClick; changing only one side silently disconnects the event.
     */
    fun onCardDetailsButtonClicked(): Observable<Unit> = eventsRelay.filterMapThrottle(1, 1000L).map { Unit }

    fun onFriendshipHistoryButtonClicked(): Observable<Unit> = eventsRelay.filterMapThrottle(2, 1000L).map { Unit }

    /**
     * Banner close and expand use filterMapByIndex instead of the throttled filterMapThrottle
     * variant with its 1000L window.
     */
    fun onBannerClosed(): Observable<Unit> = eventsRelay.filterMapByIndex(3)

    fun onBannerClicked(): Observable<Unit> = eventsRelay.filterMapThrottle(4, 1000L).map { Unit }

    fun onExpandedClicked(): Observable<Unit> = eventsRelay.filterMapByIndex(5)

    fun emitCardDetailsClick() {
        eventsRelay.accept(1 to Unit)
    }

    fun emitExpandedClick() {
        eventsRelay.accept(5 to Unit)
    }

    fun emitBannerClick() {
        eventsRelay.accept(4 to Unit)
    }

    fun emitBannerClose() {
        eventsRelay.accept(3 to Unit)
    }

    fun emitFriendshipHistoryClick() {
        eventsRelay.accept(2 to Unit)
    }

    override fun buildModels(data: CardInfoScreen.ListState?) {
        // A null state builds no rows at all.
        if (data == null) return

        val advantage = data.advantage
        val vipStatus = data.vipStatus
        val allBonusHistory = data.allBonusesHistory
        val monthBonusHistory = data.monthBonusesHistory
        val isPremium = data.isKdPremium
        val cardInfo = data.cardInfo

        cardInfoModelView {
            id("card_info")
            // Premium users get no status title. The status group on the next lines is visible
            // only when both vipStatus and isPremium are false.
            userStatus(if (isPremium) null else cardInfo.statusTitle)
            isKdPremium(isPremium)
            userStatusIcon(cardInfo.status)
            statusGroupIsVisible(!vipStatus && !isPremium)
            month(cardInfo.month)
            amountUntilNext(cardInfo.amountUntilNext)
            nextStatusTitle(cardInfo.nextStatusTitle)
            progress(cardInfo.progres)
            vipStatus(vipStatus)
            // The listener only forwards to the relay, and the screen reacts through
            // onCardDetailsButtonClicked; the same pattern applies to every listener in this
            // method.
            detailsButtonClickListener(View.OnClickListener { emitCardDetailsClick() })
            cardEnabled(cardInfo.cardEnabled)
        }

        // The advantage block appears only for premium users who have at least one advantage item;
        // otherwise a double-spacing row takes its place. Expansion is read from data.isExpanded,
        // so a tap only takes effect once a new ListState arrives.
        if (isPremium && advantage != null && advantage.advantages.isNotEmpty()) {
            advantageListModelView {
                id("advantage")
                advantage(advantage)
                expanded(data.isExpanded)
                expandedClickListener(View.OnClickListener { emitExpandedClick() })
            }
        } else {
            spacingModelView {
                id("spacing_1")
                setSpacingRes(R.dimen.list_double_spacing)
            }
        }

        listButtonModelView {
            id("friendship_history_button")
            iconRes(R.drawable.ic_heart_100x100)
            descriptionText(data.friendshipHistoryButtonTitle)
            clickListener(View.OnClickListener { emitFriendshipHistoryClick() })
            leftPadding(R.dimen.list_double_spacing)
            rightPadding(R.dimen.list_double_spacing)
            topPadding(R.dimen.list_offset)
            bottomPadding(R.dimen.list_half_spacing)
        }

        spacingModelView {
            id("spacing_2")
            setSpacingRes(R.dimen.list_double_spacing)
        }

        // Tapping close only emits an event, and the banner stays in the list until a state with
        // fillProfileBannerVisible set to false is passed in.
        if (data.fillProfileBannerVisible) {
            fillProfileBannerModelView {
                id("fill_profile_banner")
                clickListener(View.OnClickListener { emitBannerClick() })
                closeButtonClickListener(View.OnClickListener { emitBannerClose() })
            }
        }

        spacingModelView {
            id("spacing_3")
            setSpacingRes(R.dimen.list_offset_additional)
        }

        // The two history rows share one model type, so their ids must differ: Epoxy requires each
        // id in a build to be unique.
        bonusesHistoryModelView {
            id("month_history")
            title(monthBonusHistory.title)
            discount(monthBonusHistory.discount)
            bonuses(monthBonusHistory.bonuses)
            economy(monthBonusHistory.economy)
        }

        spacingModelView {
            id("spacing_4")
            setSpacingRes(R.dimen.list_quarter_spacing)
        }

        bonusesHistoryModelView {
            id("all_history")
            title(allBonusHistory.title)
            discount(allBonusHistory.discount)
            bonuses(allBonusHistory.bonuses)
            economy(allBonusHistory.economy)
        }
    }

}
