/*
 * Drives the card info screen in an MVI loop: `getIntents` merges profile-model streams, view
 * clicks and deeplinks into one stream of `ScreenAction`s, and `reduce` sends each action to a
 * `process*` method. Each `process*` method returns the next `ViewState` paired with an optional
 * function; that function performs side effects (scheduling requests, navigating) and may yield a
 * follow-up action. Loading runs as a chain: a `SyncProfileStatus` request goes first, its content
 * schedules `FetchProfileStatus`, and profile content schedules `FetchBenefits` and
 * `GetAdvantage`. Once profile and benefits content and an advantage state are all present,
 * `combineLatest` emits `UpdateProfile`, and the screen's list state is built from it. Loading and
 * error states of the profile and benefits streams are turned into `LoadingErrorState`, which only
 * toggles the spinner and error flags.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info

import io.reactivex.Observable
import io.reactivex.functions.Function3
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.ChronoField
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModelImpl
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.profile.Advantage
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo
import ru.ralvodex.friendsclub.domain.profile.ProfileUpdateModel
import ru.ralvodex.friendsclub.domain.profile.ProfileUpdateModelImpl
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.card.mvi.info.list.model.CardInfoModelView
import ru.ralvodex.friendsclub.ui.core.mappers.error.getErrorMessage
import ru.ralvodex.friendsclub.ui.core.utils.defaultLocale
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.core.utils.formatFloatAmount
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.util.AndroidResourceReader

/**
 * The injected `profileModel`, `deeplinksModel`, `router` and `resourceReader` are cast to
 * `ProfileUpdateModelImpl`, `DeeplinksModelImpl`, `ConductorAppRouter` and `AndroidResourceReader`
 * below, so these concrete types must be what gets injected, or the casts throw.
 */
class CardInfoPresenter @Inject constructor(
    schedulers: AppSchedulers,
    private val params: CardInfoScreen.Params,
    private val analyticsService: AnalyticsService,
    private val router: Router<Route, RouteContext>,
    val resourceReader: ResourceReader,
    val profileModel: ProfileUpdateModel,
    private val deeplinksModel: DeeplinksModel
) : BaseDispatchingMviPresenter<CardInfoScreen.View, CardInfoScreen.ViewState, ScreenAction>(schedulers) {

    private val reducer = ActionsReducer(this)

    /**
     * Starts with no card info, so the expand and hide-banner reducers do nothing until the first
     * `UpdateProfile` fills `cardInfo`.
     */
    override fun initialState(): CardInfoScreen.ViewState = CardInfoScreen.ViewState(
        cardInfo = null,
        isLoading = false,
        errorVisible = false
    )

    /**
     * Because this `when` is used as an expression and has no `else`, a new `ScreenAction` type
     * will not compile until it gets a branch here.
     */
    override fun reduce(
        previousState: CardInfoScreen.ViewState,
        action: ScreenAction
    ): Pair<CardInfoScreen.ViewState, (() -> ScreenAction?)?> {
        return when (action) {
            is BenefitsState -> processBenefitsState(previousState, action)
            is DeeplinkEvent -> processDeeplinkEvent(previousState, action)
            is ExpandedClicked -> processExpandedClicked(previousState, action)
            is FillProfile -> processFillProfile(previousState, action)
            is GotoHistory -> processGotoHistory(previousState, action)
            is GotoMore -> processGotoMore(previousState, action)
            is HideFillProfile -> processHideFillProfile(previousState, action)
            is LoadingErrorState -> processLoadingErrorState(previousState, action)
            is ProfileState -> processProfileState(previousState, action)
            is Refresh -> processRefresh(previousState, action)
            is UpdateProfile -> processUpdateProfile(previousState, action)
            is UpdateSyncState -> processUpdateSyncState(previousState, action)
        }
    }

    override fun getIntents(): List<Observable<out ScreenAction>> {
        // The order of the streams in this list does not matter for state, since each action is
        // reduced on its own. The one stream that combines data is `combineLatest`, which emits
        // only after profile content, benefits content and one advantage state have all arrived,
        // and again whenever any of them emits later.
        val updateMapper = profileModel as ProfileUpdateModelImpl
        return listOf(
            // observe profile sync state
            updateMapper.syncProfileStatusState
                .map { state -> UpdateSyncState(state.mapError { error -> error.getErrorMessage(resourceReader) }) }
                .mergeWithAction {
                    (profileModel as ProfileUpdateModelImpl).scheduleRequest(ProfileUpdateModelImpl.Request.SyncProfileStatus)
                },

            // observe profile update state
            Observable.combineLatest(
                updateMapper.profileStream.filterLceContent().map { it.requireContent() },
                updateMapper.benefitsStream.filterLceContent().map { it.requireContent() },
                updateMapper.advantageStream,
                Function3(::UpdateProfile)
            ),

            // observe profile loading state
            updateMapper.profileStream
                .map { state -> state.mapContent { } }
                .map { state -> state.mapError { error -> error.getErrorMessage(resourceReader) } }
                .map { state -> ProfileState(state) },

            // observe benefits loading state
            updateMapper.benefitsStream
                .map { state -> state.mapContent { } }
                .map { state -> state.mapError { error -> error.getErrorMessage(resourceReader) } }
                .map { state -> BenefitsState(state) },

            // view events
            intent(CardInfoScreen.View::onRefresh)
                .map { Refresh },

            intent(CardInfoScreen.View::onGotoHistoryClick)
                .map { GotoHistory },

            intent(CardInfoScreen.View::onGotoMoreClick)
                .map { GotoMore },

            intent(CardInfoScreen.View::onExpandedClicked)
                .map { ExpandedClicked },

            intent(CardInfoScreen.View::onHideFillProfileClick)
                .map { HideFillProfile },

            intent(CardInfoScreen.View::onFillProfileClick)
                .map { FillProfile },

            // observe interactions with deeplinks
            (deeplinksModel as DeeplinksModelImpl)
                .observeDebouncedDeeplink()
                .map(::DeeplinkEvent)
        )
    }

    /**
     * Benefits content is ignored here, because it reaches the screen through `combineLatest` as
     * `UpdateProfile`. Loading and error states are passed on as a `LoadingErrorState` follow-up,
     * which sets the flags.
     */
    fun processBenefitsState(
        previousState: CardInfoScreen.ViewState,
        action: BenefitsState
    ): Pair<CardInfoScreen.ViewState, (() -> ScreenAction?)?> {
        if (action.lceState.isContent) {
            return previousState to null
        }
        val errorAction = LoadingErrorState(action.lceState)
        return previousState to { errorAction }
    }

    fun processDeeplinkEvent(
        previousState: CardInfoScreen.ViewState,
        action: DeeplinkEvent
    ): Pair<CardInfoScreen.ViewState, (() -> ScreenAction?)?> {
        // Only the status-rules card link is handled. It is cleared from the model before
        // `GotoMore` is returned as the follow-up, so it is not handled again. That `GotoMore`
        // logs the same analytics event as a tap on "more" and opens `CardMore`.
        if (action.deeplinkData.deeplink is Deeplink.CardLink.StatusRules) {
            (deeplinksModel as DeeplinksModelImpl).clearDeeplink()
            return previousState to { GotoMore }
        }
        return previousState to null
    }

    fun processExpandedClicked(
        previousState: CardInfoScreen.ViewState,
        action: ExpandedClicked
    ): Pair<CardInfoScreen.ViewState, (() -> ScreenAction?)?> {
        // Flips `isExpanded`. When `cardInfo` is still null, the safe call leaves it null and the
        // state is unchanged.
        val listState = previousState.cardInfo
        val newState = previousState.copy(
            cardInfo = listState?.copy(isExpanded = !listState.isExpanded)
        )
        return newState to null
    }

    fun processFillProfile(
        previousState: CardInfoScreen.ViewState,
        action: FillProfile
    ): Pair<CardInfoScreen.ViewState, (() -> ScreenAction?)?> {
        // The analytics event is logged during the reduce, while the navigation waits in the
        // returned function.
        analyticsService.logEventWithoutProperties(Event.EVENT_CARD_INFO_PROFILE_FILL_CLICK)
        return previousState to {
            val appRouter = router as ConductorAppRouter
            // leave nested screens before opening the profile
            if (appRouter.conductorRouter.backstackSize > 1) {
                appRouter.conductorRouter.popCurrentController()
            }
            deeplinksModel.handleDeeplink("profile/personal")
            null
        }
    }

    fun processGotoHistory(
        previousState: CardInfoScreen.ViewState,
        action: GotoHistory
    ): Pair<CardInfoScreen.ViewState, (() -> ScreenAction?)?> {
        // The navigation command is built during the reduce but only invoked inside the returned
        // function, so routing happens as a side effect.
        val navigation = router.navigationCommand(SparRoute.History(false))
        return previousState to {
            navigation.invoke()
            null
        }
    }

    fun processGotoMore(
        previousState: CardInfoScreen.ViewState,
        action: GotoMore
    ): Pair<CardInfoScreen.ViewState, (() -> ScreenAction?)?> {
        analyticsService.logEventWithoutProperties(Event.EVENT_CARD_INFO_MORE_CLICK)
        val navigation = router.navigationCommand(SparRoute.CardMore)
        return previousState to {
            navigation.invoke()
            null
        }
    }

    fun processHideFillProfile(
        previousState: CardInfoScreen.ViewState,
        action: HideFillProfile
    ): Pair<CardInfoScreen.ViewState, (() -> ScreenAction?)?> {
        analyticsService.logEventWithoutProperties(Event.EVENT_CARD_INFO_PROFILE_CLOSE_CLICK)
        // This hides the banner only in the current list state. The next `UpdateProfile` rebuilds
        // `ListState` with `showFillProfile` computed again, so the banner can come back.
        val listState = previousState.cardInfo
        val newState = previousState.copy(
            cardInfo = listState?.copy(fillProfileBannerVisible = false)
        )
        return newState to null
    }

    fun processLoadingErrorState(
        previousState: CardInfoScreen.ViewState,
        action: LoadingErrorState
    ): Pair<CardInfoScreen.ViewState, (() -> ScreenAction?)?> {
        val lceState = action.lceState
        // Loading shows the spinner and hides the error. Error does the reverse. Any other state,
        // such as content, leaves the state as it is.
        val newState = when {
            lceState.isLoading -> previousState.copy(isLoading = true, errorVisible = false)
            lceState.isError -> previousState.copy(isLoading = false, errorVisible = true)
            else -> previousState
        }
        return newState to null
    }

    fun processProfileState(
        previousState: CardInfoScreen.ViewState,
        action: ProfileState
    ): Pair<CardInfoScreen.ViewState, (() -> ScreenAction?)?> {
        // Profile content is the trigger for the remaining two inputs of `combineLatest`, benefits
        // and advantage. Without these requests, `UpdateProfile` would never be emitted.
        if (action.lceState.isContent) {
            return previousState to {
                (profileModel as ProfileUpdateModelImpl).scheduleRequest(ProfileUpdateModelImpl.Request.FetchBenefits)
                // the premium status's advantages, the third part the card info is built from
                (profileModel as ProfileUpdateModelImpl).scheduleRequest(ProfileUpdateModelImpl.Request.GetAdvantage())
                null
            }
        }
        val errorAction = LoadingErrorState(action.lceState)
        return previousState to { errorAction }
    }

    fun processRefresh(
        previousState: CardInfoScreen.ViewState,
        action: Refresh
    ): Pair<CardInfoScreen.ViewState, (() -> ScreenAction?)?> {
        // Refresh restarts the whole chain from the sync request. The spinner comes from the
        // resulting `UpdateSyncState` loading state.
        return previousState to {
            (profileModel as ProfileUpdateModelImpl).scheduleRequest(ProfileUpdateModelImpl.Request.SyncProfileStatus)
            null
        }
    }

    fun processUpdateProfile(
        previousState: CardInfoScreen.ViewState,
        action: UpdateProfile
    ): Pair<CardInfoScreen.ViewState, (() -> ScreenAction?)?> {
        // Builds the complete list state from the latest profile, benefits and advantage, and
        // clears the loading flag. `errorVisible` is left as it was.
        val reader = resourceReader as AndroidResourceReader
        val profileInfo = action.profileInfo
        val benefits = action.benefits
        val secondLevelAccumulation = profileInfo.SecondLevelAccumulation
        val lastLevelAccumulation = profileInfo.LastLevelAccumulation
        var status: CardInfoModelView.Status = CardInfoModelView.Status.Buddy
        // If either level threshold is null, the result is `Buddy` with progress 0. Otherwise the
        // sum picks the status: `Friend` for sums from the second level up to, but not including,
        // the last level, and `BestFriend` from the last level up.
        val (cardStatus, progress) = if (secondLevelAccumulation != null && lastLevelAccumulation != null) {
            // progress runs in 200 steps up to the last level
            val step = (lastLevelAccumulation / 200).toInt()
            val currentProgress = minOf(profileInfo.Summ.toInt() / step, 200)
            if (profileInfo.Summ >= secondLevelAccumulation && profileInfo.Summ < lastLevelAccumulation) {
                status = CardInfoModelView.Status.Friend
            } else if (profileInfo.Summ >= lastLevelAccumulation) {
                status = CardInfoModelView.Status.BestFriend
            }
            status to currentProgress
        } else {
            status to 0
        }

        // A null `GenderCode` counts as 0, so the profile only counts as filled with a positive
        // gender code and non-blank first name, last name, birth date and email.
        val isProfileFilled = !profileInfo.FirstName.isNullOrBlank() &&
            !profileInfo.LastName.isNullOrBlank() &&
            !profileInfo.BirthDate.isNullOrBlank() &&
            !profileInfo.EmailAddress.isNullOrBlank() &&
            (profileInfo.GenderCode ?: 0) > 0
        // At full progress, the other title resource is used and the description is empty. Below
        // it, the description formats the amount left to the next level, with null treated as 0.
        val isMaxProgress = progress >= 200
        val progressTitleRes = if (isMaxProgress) 2131952113 else 2131952114
        val progressDescription = if (isMaxProgress) {
            ""
        } else {
            reader.getFormattedString(
                2131953207,
                formatFloatAmount(profileInfo.CurrentToNextLevelAccumulation ?: 0f)
            )
        }
        val currentLevelName = profileInfo.CurrentLevelName
        // VIP profiles get a fixed description string. Everyone else gets a formatted string built
        // around the current month's name.
        val statusDescription = if (profileInfo.VIP) {
            reader.getString(2131952116)
        } else {
            // current month name turned from the genitive into the nominative form
            val monthName = LocalDate.now().month?.let { month ->
                DateTimeFormatterBuilder()
                    .appendText(ChronoField.MONTH_OF_YEAR, TextStyle.FULL_STANDALONE)
                    .toFormatter(defaultLocale)
                    .format(month)
            }
                ?.replace("\u043c\u0430\u044f", "\u043c\u0430\u0439", ignoreCase = true)
                ?.replace(Regex("\u044f$"), "\u044c")
                ?.replace(Regex("\u0430$"), "")
            reader.getFormattedString(2131952115, monthName ?: "")
        }
        // The card counts as active unless the status code passed in the screen parameters is one
        // of the three listed codes.
        val isCardActive = params.cardStatusCode !in arrayOf(
            Profile.CardStatusCode.BLOCK,
            Profile.CardStatusCode.CLOSE,
            Profile.CardStatusCode.OVER
        )
        val cardInfo = CardInfoScreen.CardInfo(
            currentLevelName,
            statusDescription,
            cardStatus,
            progressDescription,
            reader.getString(progressTitleRes),
            progress,
            isCardActive
        )
        val benefitsTitle = reader.getString(2131952434)
        // The fill-profile banner appears only for non-VIP users whose profile is incomplete.
        val showFillProfile = !isProfileFilled && !profileInfo.VIP
        val isVip = profileInfo.VIP
        val isPremium = profileInfo.LevelExternalId == ProfileInfo.LevelExternal.PREMIUM
        // The month and total rows use the same amount format for discount, bonus and benefit,
        // differing only in their title resource.
        val monthHistory = CardInfoScreen.BonusesHistoryInfo(
            reader.getString(2131952436),
            reader.getFormattedString(2131953207, formatFloatAmount(benefits.MonthDiscount)),
            reader.getFormattedString(2131953207, formatFloatAmount(benefits.MonthBonus)),
            reader.getFormattedString(2131953207, formatFloatAmount(benefits.MonthBenefit))
        )
        val totalHistory = CardInfoScreen.BonusesHistoryInfo(
            reader.getString(2131951838),
            reader.getFormattedString(2131953207, formatFloatAmount(benefits.TotalDiscount)),
            reader.getFormattedString(2131953207, formatFloatAmount(benefits.TotalBonus)),
            reader.getFormattedString(2131953207, formatFloatAmount(benefits.TotalBenefit))
        )
        val newState = previousState.copy(
            cardInfo = CardInfoScreen.ListState(
                cardInfo,
                showFillProfile,
                isVip,
                isPremium,
                benefitsTitle,
                monthHistory,
                totalHistory,
                action.advantage.content as Advantage?,
                false
            ),
            isLoading = false
        )
        return newState to null
    }

    fun processUpdateSyncState(
        previousState: CardInfoScreen.ViewState,
        action: UpdateSyncState
    ): Pair<CardInfoScreen.ViewState, (() -> ScreenAction?)?> {
        val lceState = action.state
        // The checks run in a fixed order: loading, then error, then content. Loading and error
        // set the same flags as `processLoadingErrorState`.
        if (lceState.isLoading) {
            return previousState.copy(isLoading = true, errorVisible = false) to null
        }
        if (lceState.isError) {
            return previousState.copy(isLoading = false, errorVisible = true) to null
        }
        // A successful sync schedules `FetchProfileStatus`, and profile content then continues the
        // chain in `processProfileState`.
        if (action.state.isContent) {
            return previousState to {
                (profileModel as ProfileUpdateModelImpl).scheduleRequest(ProfileUpdateModelImpl.Request.FetchProfileStatus)
                null
            }
        }
        return previousState to null
    }
}
