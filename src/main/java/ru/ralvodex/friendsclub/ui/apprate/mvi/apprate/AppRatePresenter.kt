/*
 * Drives the app-rating screen as an MVI presenter. Back and more-button clicks, profile content
 * and an internal action relay are merged into one stream of ScreenAction. reduce folds each
 * action into a new ViewState and may return a deferred side effect. When the view attaches, a
 * pending rate deeplink supplies last-month bonus and discount values through the relay. It also
 * schedules an "opened" registration request and is then cleared. Navigation actions leave the
 * state unchanged and run their router command only when the returned effect is invoked.
 */
package ru.ralvodex.friendsclub.ui.apprate.mvi.apprate

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import javax.inject.Inject

import org.threeten.bp.LocalDateTime

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.apprate.AppRateModel
import ru.ralvodex.friendsclub.domain.apprate.AppRateModelImpl
import ru.ralvodex.friendsclub.domain.apprate.DateTimeImpl
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModelImpl
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewareOpened
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl
import ru.ralvodex.friendsclub.ui.apprate.mvi.apprate.AppRateScreen.View
import ru.ralvodex.friendsclub.ui.apprate.mvi.apprate.AppRateScreen.ViewState
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.routing.SparRoute

import timber.log.Timber

import java.util.UUID

class AppRatePresenter @Inject constructor(
    schedulers: AppSchedulers,
    private val router: Router<SparRoute, RouteContext>,
    private val deeplinksModel: DeeplinksModel,
    val profileModel: ProfileModel,
    private val appRateModel: AppRateModel
) : BaseDispatchingMviPresenter<View, ViewState, ScreenAction>(schedulers) {

    private val reducer = ActionsReducer(this)

    /**
     * PublishRelay delivers only to current subscribers. An action accepted here reaches reduce
     * only if the merged intent stream is already subscribed at that moment.
     */
    private val actionRelay: PublishRelay<ScreenAction> = PublishRelay.create()

    override fun attachView(view: View) {
        super.attachView(view)

        (deeplinksModel as DeeplinksModelImpl).run {
            val currentDeeplink = getCurrentDeeplink()
            if (currentDeeplink.deeplink !is Deeplink.NoLink) {
                if (currentDeeplink.deeplink is Deeplink.ProfileLink.Rate) {
                    val deeplinkData = (currentDeeplink.deeplink as Deeplink.ProfileLink.Rate).data

                    // A missing message id gets a fresh random UUID. A missing or non-numeric
                    // bonus or discount becomes 0: "150" gives 150, while "abc" or an absent key
                    // gives 0.
                    val messageId = deeplinkData["message_id_guid"] ?: UUID.randomUUID().toString()
                    val lastMonthBonus = deeplinkData["last_month_bonus"]?.toIntOrNull() ?: 0
                    val lastMonthDiscount = deeplinkData["last_month_discount"]?.toIntOrNull() ?: 0

                    actionRelay.accept(UpdateBonusDiscount(lastMonthBonus, lastMonthDiscount))

                    (appRateModel as AppRateModelImpl).scheduleRequest(
                        AppRateModelImpl.Request.OpenedRegisterRequest(
                            MiddlewareOpened(
                                message_id = messageId,
                                message_opened = (appRateModel.dateTime as DateTimeImpl).formatter.format(LocalDateTime.now())
                            )
                        ))
                }
                // Only a Rate deeplink is cleared. Any other link, apart from NoLink, is left in
                // place and logged as a warning.
                if (currentDeeplink.deeplink is Deeplink.ProfileLink.Rate) {
                    resetDeeplink()
                } else {
                    Timber.w("Deeplink has already changed (current = ${currentDeeplink.deeplink::class.java} vs required ${Deeplink.ProfileLink.Rate::class.java})")
                }
            }
        }
    }

    /**
     * Every field starts null until profile content or deeplink data arrive.
     */
    override fun initialState(): ViewState = AppRateScreen.ViewState(
        level = null,
        activeBalance = null,
        error = null,
        levelExternal = null,
        lastMonthDiscount = null,
        lastMonthBonus = null,
        sex = null
    )

    /**
     * Profile content becomes UpdateProfile actions. The relay is merged into the same stream, so
     * deeplink-derived actions reach reduce alongside profile updates.
     */
    override fun getIntents(): List<Observable<out ScreenAction?>> {
        return listOf(
            intent(View::backClicks).map { PopBack },
            intent(View::moreButtonClicks).map { PushMore },
            (profileModel as ProfileModelImpl).profileState
                .filterLceContent()
                .map<ScreenAction> { UpdateProfile(it.requireContent()) }
                // the screen asks its profile when it binds, as the card does
                .mergeWithAction { profileModel.fetchProfile(false) }
                .mergeWith(actionRelay)
        )
    }

    /**
     * Each branch returns the next state and an optional effect whose result, if not null, is a
     * follow-up action. Here every effect returns null.
     */
    override fun reduce(previousState: ViewState, action: ScreenAction): Pair<ViewState, (() -> ScreenAction?)?> = when (action) {
        is PopBack -> {
            // The router builds the command now, but it runs only when the effect is invoked. The
            // state itself stays unchanged.
            val popCommand = router.back()
            previousState to { popCommand(); null }
        }
        is PushMore -> {
            val pushCommand = router.push(SparRoute.CardMore)
            previousState to { pushCommand(); null }
        }
        is UpdateBonusDiscount -> previousState.copy(
            lastMonthDiscount = action.lastMonthDiscount,
            lastMonthBonus = action.lastMonthBonus
        ) to null
        is UpdateProfile -> previousState.copy(
            level = action.profile.status,
            activeBalance = action.profile.balance,
            levelExternal = ProfileInfo.LevelExternal.getByItemName(action.profile.levelExternalId),
            sex = action.profile.gender
        ) to null
    }
}
