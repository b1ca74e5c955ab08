/*
 * Runs a profile screen as an MVI loop. View intents and two model streams are turned into
 * ScreenAction values, and reduce maps each action plus the previous ViewState to a new state and
 * an optional deferred effect. The phone-number stream fills the user-data section, and the
 * terms-agreed stream fills the profile section and banners. Navigation, deeplinks, logout and
 * refresh work is placed in the returned lambdas instead of being run inside reduce. Every lambda
 * here returns null, so no action schedules a follow-up action.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.profile

import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.biometric.BiometricModel
import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds
import ru.ralvodex.friendsclub.domain.entities.wallet.BannerLinkType
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.phone.PhoneFormatter
import ru.ralvodex.friendsclub.ui.core.phone.PhoneFormatterImpl
import ru.ralvodex.friendsclub.ui.core.utils.applyMask
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * The state type, view type and action type given to the base presenter tie this class to
 * DorsaNiaScreen's contracts. The schedulers are only passed on to the base class.
 */
class DorsaNiaPresenter @Inject constructor(
        schedulers: AppSchedulers,
        private val router: Router<Route, RouteContext>,
        @Named val walletSettingsModel: WalletSettingsModel,
        @Named private val walletModel: WalletModel,
        private val dynamicResourceReader: DynamicResourceReader,
        private val biometricModel: BiometricModel,
        private val deeplinksModel: DeeplinksModel,
        private val phoneFormatter: PhoneFormatter,
        private val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<DorsaNiaScreen.View, DorsaNiaScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * The reducer helper is given this presenter. Its initPhone and initTerms functions are merged
     * into the two model streams in getIntents, and reduce runs its body with the helper as
     * receiver.
     */
    private val actionsReducer = ActionsReducer(this)

    /**
     * Builds the state the screen shows before any action arrives. Every label is read from
     * dynamicResourceReader at this point, both the profile and user-data sections start as
     * Loading, and no banners are present.
     */
    override fun initialState(): DorsaNiaScreen.ViewState {
            // Only the labels differ between screens. Later actions change this object through
            // copy and keep these texts.
            val initialState =
                DorsaNiaScreen.DorsaNiaState(
                    dynamicResourceReader.getDynamicText(DynamicTextIds.PROFILE_BASE_PHONE),
                    DorsaNiaScreen.UserProfileState.Loading,
                    banners = null,
                    userData = DorsaNiaScreen.UserDataState.Loading,
                    exitTitle = dynamicResourceReader.getDynamicText(DynamicTextIds.PROFILE_BASE_EXIT),
                    faqTitle = dynamicResourceReader.getDynamicText(DynamicTextIds.PROFILE_BASE_FAQ)
                )
            // The confirm dialog is built once with all its texts. Logout, confirm and dismiss
            // later change only its isVisible flag through copy.
            val exitDialog =
                DorsaNiaScreen.LogoutConfirmDialog(
                    false,
                    dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_EXIT_TITLE),
                    dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_EXIT_DESCRIPTION),
                    dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_EXIT_APPROVE_BUTTON),
                    dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_EXIT_CANCEL_BUTTON)
                )
            // The toolbar title is read once and no action in reduce changes it.
            val toolbar = dynamicResourceReader.getDynamicText(DynamicTextIds.PROFILE_BASE_TITLE)
            // A null scrollToTop and a null url mean there are no pending one-shot events for the
            // view.
            return DorsaNiaScreen.ViewState(
                dorsaNiaState = initialState,
                logoutConfirmDialog = exitDialog,
                toolbar = toolbar,
                scrollToTop = null,
                url = null
            )
        }

    /**
     * Each view intent maps to exactly one action. The expand/collapse toggle uses withLatestFrom,
     * so taps made before the phone-number stream has produced non-null content are dropped
     * instead of being queued. The two model streams wrap every Lce emission as a state action,
     * whether it is loading, content or error.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
            intent { it.backPressedIntent() }
                .map { ScreenAction.BackPressed },
            intent { it.bannerClickIntent() }
                .map { ScreenAction.BannerClicked(it) },
            // The expand/collapse toggle needs the latest loaded profile details
            intent { it.expandCollapseUserInfoIntent() }
                .withLatestFrom(walletSettingsModel.observePhoneNumber().filterLceContent().filter { it.content != null }) { _, details ->
                    ScreenAction.ExpandCollapseUserInfo(details.requireContent())
                },
            intent { it.faqIntent() }
                .map { ScreenAction.Faq },
            intent { it.logoutIntent() }
                .map { ScreenAction.Logout },
            intent { it.logoutDialogConfirmIntent() }
                .map { ScreenAction.LogoutDialogConfirmed },
            intent { it.logoutDialogDismissIntent() }
                .map { ScreenAction.LogoutDialogDismissed },
            intent { it.refreshIntent() }
                .map { ScreenAction.Refresh },
            walletSettingsModel.observePhoneNumber()
                .map { ScreenAction.ProfileDetailsState(it) }
                .mergeWithAction(actionsReducer::initPhone),
            walletSettingsModel.observeTermsAgreed()
                .map { ScreenAction.ProfileState(it) }
                .mergeWithAction(actionsReducer::initTerms)
        )

    /**
     * Returns the new state paired with an optional effect lambda. A null second element means the
     * action only changes state.
     */
    override fun reduce(
            previousState: DorsaNiaScreen.ViewState,
            action: ScreenAction
    ): Pair<DorsaNiaScreen.ViewState, (() -> ScreenAction?)?> {
        // Wrapping the body in with brings the reducer helper's members into scope for every
        // branch.
        return with(actionsReducer) {
            when (action) {
                is ScreenAction.BackPressed -> {
                    // Back navigation leaves the state as it is and only opens the fixed wallet
                    // deeplink when the effect runs.
                    previousState to {
                        deeplinksModel.openDeeplink("wallet_fc")
                        null
                    }
                }
                is ScreenAction.BannerClicked -> {
                    // Finds the banner whose id matches the click. If there are no banners or no
                    // id matches, banner is null and the click is ignored.
                    val banner = previousState.dorsaNiaState.banners?.banners
                        ?.firstOrNull { it.id == action.id }
                    // Both the link type and the link must be present. For example, a banner with
                    // a link type but a null link falls through to the unchanged state.
                    val linkType = banner?.bannerLink?.linkType
                    val link = banner?.bannerLink?.link
                    if (linkType != null && link != null) {
                        // SCREEN and BACKDROP links go through the deeplink model as an effect.
                        // BROWSER puts the link into url for the view. Any other type is ignored.
                        when (linkType) {
                            BannerLinkType.SCREEN,
                            BannerLinkType.BACKDROP -> previousState to {
                                deeplinksModel.openDeeplink(link)
                                null
                            }
                            // Browser links are handed to the view to open
                            BannerLinkType.BROWSER -> previousState.copy(url = link) to null
                            else -> previousState to null
                        }
                    } else {
                        previousState to null
                    }
                }
                is ScreenAction.ExpandCollapseUserInfo -> {
                    // Only Collapsed and Expanded toggle. Loading, Empty and Error keep the
                    // section as it is, so a tap while data is loading changes nothing.
                    previousState.copy(
                        dorsaNiaState = when (previousState.dorsaNiaState.userData) {
                            is DorsaNiaScreen.UserDataState.Loading,
                            is DorsaNiaScreen.UserDataState.Empty,
                            is DorsaNiaScreen.UserDataState.Error -> previousState.dorsaNiaState
                            is DorsaNiaScreen.UserDataState.Collapsed ->
                                previousState.dorsaNiaState.copy(
                                    userData = DorsaNiaScreen.UserDataState.Expanded(
                                        title = dynamicResourceReader.getDynamicText(
                                            DynamicTextIds.PROFILE_BASE_DATA
                                        ),
                                        userInfo = action.userDetails.details.map {
                                            // Each detail becomes a label/value pair in list
                                            // order. For example, two details give two rows in the
                                            // same order.
                                            it.label to it.value
                                        }
                                    )
                                )
                            is DorsaNiaScreen.UserDataState.Expanded ->
                                previousState.dorsaNiaState.copy(
                                    userData = DorsaNiaScreen.UserDataState.Collapsed(
                                        title = dynamicResourceReader.getDynamicText(
                                            DynamicTextIds.PROFILE_BASE_DATA
                                        )
                                    )
                                )
                        }
                    ) to null
                }
                is ScreenAction.Faq -> {
                    // push is called during reduce but only builds a navigation function. The
                    // screen opens when the effect lambda calls it.
                    val openAccountInformation = router.push(
                        SparRoute.KDAccountInformation(null)
                    )
                    previousState to {
                        openAccountInformation()
                        null
                    }
                }
                is ScreenAction.Logout -> {
                    // The analytics event is logged inside reduce itself, not in the effect, each
                    // time the exit button action is reduced.
                    analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_TAP_KDPAY_EXIT)
                    previousState.copy(
                        logoutConfirmDialog = previousState.logoutConfirmDialog.copy(
                            isVisible = true
                        )
                    ) to null
                }
                is ScreenAction.LogoutDialogConfirmed -> {
                    // The lambda parameter shadows the outer previousState, so the pair carries
                    // the copy with the dialog hidden.
                    previousState.copy(
                        logoutConfirmDialog = previousState.logoutConfirmDialog.copy(
                            isVisible = false
                        )
                    ).let { previousState ->
                        previousState to {
                            // The effect logs out first, then clears the biometric settings, then
                            // resets the navigation root. The biometric step casts to
                            // BiometricModelImpl, so the injected BiometricModel must be that
                            // class or the cast throws.
                            walletModel.logout()
                            (biometricModel as BiometricModelImpl).scheduleRequest(
                                BiometricModelImpl.Request.ClearBiometrySettings
                            )
                            // setRoot returns a navigation function, and it is called at once
                            // inside this effect.
                            router.setRoot(SparRoute.AuthorizedTabs).invoke()
                            null
                        }
                    }
                }
                is ScreenAction.LogoutDialogDismissed -> {
                    previousState.copy(
                        logoutConfirmDialog = previousState.logoutConfirmDialog.copy(
                            isVisible = false
                        )
                    ) to null
                }
                is ScreenAction.ProfileState -> {
                     // The checks run in order and the first match wins. Content with a null
                     // payload matches no branch, so the previous state is kept.
                     action.state.let { state ->
                        val profile = state.content
                        when {
                            state.isLoading -> previousState.copy(
                                dorsaNiaState = previousState.dorsaNiaState.copy(
                                    userProfile = DorsaNiaScreen.UserProfileState.Loading
                                )
                            )
                            state.isContent && profile != null -> {
                                // Content replaces the banner list and sets a one-shot
                                // scrollToTop; no other branch sets it. A null phone stays null,
                                // while a present phone is masked through a cast to
                                // PhoneFormatterImpl, which requires that implementation to be
                                // injected.
                                previousState.copy(
                                    dorsaNiaState = previousState.dorsaNiaState.copy(
                                        userProfile =
                                        DorsaNiaScreen.UserProfileState.Content(
                                            profile.phone?.let { phone ->
                                                (phoneFormatter as PhoneFormatterImpl).phoneMask.applyMask(phone)
                                            }
                                        ),
                                        banners = profile.banners
                                    ),
                                    scrollToTop = SingleEvent(Unit)
                                )
                            }
                            // An error marks only the profile section. The banners and the
                            // user-data section keep their previous values.
                            state.isError -> {
                                previousState.copy(
                                    dorsaNiaState = previousState.dorsaNiaState.copy(
                                        userProfile = DorsaNiaScreen.UserProfileState.Error
                                    )
                                )
                            }
                            else -> previousState
                        }
                    } to null
                }
                is ScreenAction.ProfileDetailsState -> {
                     // New details content always resets the section to Collapsed, even if the
                     // user had expanded it. The detail rows themselves are not stored in state;
                     // the toggle reads them from the stream instead.
                     action.state.let { state ->
                        val details = state.content
                        when {
                            state.isLoading -> previousState.copy(
                                dorsaNiaState = previousState.dorsaNiaState.copy(
                                    userData = DorsaNiaScreen.UserDataState.Loading
                                )
                            )
                            // Content needs a non-null payload with at least one detail. For
                            // example, content holding an empty details list is not Collapsed and
                            // ends up as Empty below.
                            state.isContent && details != null && details.details.isNotEmpty() -> {
                                previousState.copy(
                                    dorsaNiaState = previousState.dorsaNiaState.copy(
                                        userData = DorsaNiaScreen.UserDataState.Collapsed(
                                            title = dynamicResourceReader.getDynamicText(
                                                DynamicTextIds.PROFILE_BASE_DATA
                                            )
                                        )
                                    )
                                )
                            }
                            // The error check comes after the content check, so a state that is
                            // content but empty and also flagged as an error is still treated as
                            // an error here.
                            state.isError -> {
                                previousState.copy(
                                    dorsaNiaState = previousState.dorsaNiaState.copy(
                                        userData = DorsaNiaScreen.UserDataState.Error
                                    )
                                )
                            }
                            else -> {
                                // This covers content with no usable details, including a null
                                // payload or an empty list, and any state with no flag set.
                                previousState.copy(
                                    dorsaNiaState = previousState.dorsaNiaState.copy(
                                        userData = DorsaNiaScreen.UserDataState.Empty
                                    )
                                )
                            }
                        }
                    } to null
                }
                is ScreenAction.Refresh -> {
                    // Both sections switch to Loading at once. Only later ProfileState and
                    // ProfileDetailsState actions move them out of Loading.
                    previousState.copy(
                        dorsaNiaState = previousState.dorsaNiaState.copy(
                            userProfile = DorsaNiaScreen.UserProfileState.Loading,
                            userData = DorsaNiaScreen.UserDataState.Loading
                        )
                    ) to {
                        // These two model calls run in the effect after the Loading state has been
                        // produced.
                        walletSettingsModel.requestSnacks()
                        walletSettingsModel.markVersionInfoShown()
                        // A null return means refresh does not chain another action. New data
                        // arrives only through the observed streams.
                        null
                    }
                }
            }
        }
    }

}
