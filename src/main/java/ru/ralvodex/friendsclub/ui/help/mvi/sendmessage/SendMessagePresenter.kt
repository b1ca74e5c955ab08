/*
 * Runs a feedback form where the user picks a theme, fills in email, name and text, attaches up to
 * ten pictures and sends the message through the send-message model. View intents, model state
 * streams, combined wallet info and, outside guest mode, profile data are each mapped to a
 * ScreenAction. reduce turns the current ViewState and an action into a new ViewState, plus an
 * optional deferred lambda that performs the side effect and may return a follow-up action.
 * imageSelectedId is shared between the picture actions: it decides whether the next picture from
 * the model is appended or replaces an existing one.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

import io.reactivex.Observable
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import io.reactivex.functions.BiFunction
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.isValidEmail
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.device.DeviceInfo
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlaceService
import ru.ralvodex.friendsclub.domain.entities.help.SendMessageTheme
import ru.ralvodex.friendsclub.domain.entities.wallet.UserInfo
import ru.ralvodex.friendsclub.domain.profile.PictureState
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl
import ru.ralvodex.friendsclub.domain.profile.SendMessageModel
import ru.ralvodex.friendsclub.domain.profile.SendMessageModelImpl
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.util.AndroidDeviceInfo
import ru.ralvodex.friendsclub.util.AndroidResourceReader
import timber.log.Timber

/**
 * Several dependencies are cast to concrete types inside the class: ConductorAppRouter,
 * SendMessageModelImpl, ProfileModelImpl, AndroidResourceReader and AndroidDeviceInfo. Injecting
 * any other implementation makes those code paths throw ClassCastException at runtime.
 */
class SendMessagePresenter @Inject constructor(
    schedulers: AppSchedulers,
    val profileModel: ProfileModel,
    val sendMessageModel: SendMessageModel,
    @Named val walletSettingsModel: WalletSettingsModel,
    val resourceReader: ResourceReader,
    val deviceInfo: DeviceInfo,
    val params: SendMessageScreen.Params,
    val analyticsService: AnalyticsService,
    val router: Router<Route, RouteContext>
) : BaseDispatchingMviPresenter<SendMessageScreen.View, SendMessageScreen.ViewState, ScreenAction>(
    schedulers
) {

    val actionsReducer = ActionsReducer(this)

    /**
     * The screen-view analytics event is logged on every attach, not once per presenter.
     */
    override fun attachView(view: SendMessageScreen.View) {
        super.attachView(view)
        analyticsService.logEventWithoutProperties(Event.EVENT_FEEDBACK_SCREEN_VIEW)
    }

    override fun initialState(): SendMessageScreen.ViewState {
        // currentRouteKey may be null, and the safe-call comparison to true then falls through to
        // the rating-theme check.
        val currentUrl = (router as ConductorAppRouter).currentRouteKey()
        // Preselects the message theme depending on where the screen was opened from
        val initialChosenPosition =
            if (currentUrl?.contains("/authorized/history/") == true) {
                // The route check wins over the rating theme. A route key containing
                // "/authorized/history/" gives index 5 even when ratingTheme is BUILD. Otherwise
                // BUILD or BUILD_DELIVERY gives 2, and anything else gives 0, which isFormValid
                // treats as no theme chosen.
                5
            } else if (params.ratingTheme == SendMessageTheme.BUILD
                || params.ratingTheme == SendMessageTheme.BUILD_DELIVERY
            ) {
                2
            } else {
                0
            }
        // The form starts empty with the send button disabled. hintedList stays null and
        // kdPayInfo.userId stays null until UpdateKDPayState arrives. deviceId is read once here
        // and never changes afterwards.
        return SendMessageScreen.ViewState(
            isCloseScreenDialogVisible = false,
            isActionPictureDialogVisible = false,
            isTakePictureDialogVisible = false,
            imageSelectedId = null,
            email = "",
            firstName = "",
            secondName = "",
            text = "",
            kdPayInfo = SendMessageScreen.KDPayInfo(
                userId = null,
                deviceId = (deviceInfo as AndroidDeviceInfo).getAndroidId(),
                selectedTopicIsKdPay = false
            ),
            messageThemeIndex = initialChosenPosition,
            isLoaded = false,
            isContent = false,
            errorMessage = null,
            enableSendButton = false,
            isCorrectEmail = false,
            errorPictureMessage = null,
            selectedImageList = emptyList<File>() to SendMessageScreen.ChoseImage(
                resourceReader.getString(R.string.help_feedback_new_paper_clip), true
            ),
            hintedList = null,
            ratingTheme = params.ratingTheme
        )
    }

    /**
     * Every source becomes a ScreenAction stream. The model streams report progress of requests
     * that reduce schedules, so the reducer's side effects come back here as
     * UpdateSendMessageState and UpdatePictureState.
     */
    override fun getIntents() = mutableListOf<Observable<out ScreenAction>>().also {
        // combineLatest emits nothing until both getUserInfo and isAuthorized have emitted once,
        // then emits on each change of either. Errors are logged and swapped for an empty stream,
        // so a wallet failure completes this stream instead of erroring.
        it += listOf(
            (sendMessageModel as SendMessageModelImpl).sendMessageState().map(::UpdateSendMessageState),
            (sendMessageModel as SendMessageModelImpl).getPictureState().map(::UpdatePictureState),
            Observable.combineLatest(
                walletSettingsModel.getUserInfo(), walletSettingsModel.isAuthorized(),
                BiFunction { userInfo: UserInfo, isWalletEnable: Boolean -> UpdateKDPayState(userInfo, isWalletEnable) }
            )
                .mergeWithAction { walletSettingsModel.requestUserInfo() }
                .doOnError { error: Throwable -> Timber.e(error) }
                .onErrorResumeNext(Observable.empty()),
            intent { it.firstNameChangedIntent() }.map { ChangedFirstNameState(it) },
            intent { it.emailChangedIntent() }.map { ChangedEmailState(it) },
            intent { it.messageThemeChangedIntent() }.map { ChangedMessageThemeState(it) },
            intent { it.showCloseScreenDialogIntent() }
                .map { ShowCloseScreenDialog },
            intent { it.dismissCloseScreenDialogIntent() }
                .map { DismissCloseScreenDialog },
            intent { it.takePictureIntent() }.map { TakePictureClicked },
            intent { it.editImageIntent() }.map { EditImage(it) },
            intent { it.dismissTakePhotoDialogIntent() }.map { DismissTakePhotoDialog },
            intent { it.selectedImageClickIntent() }.map { SelectedImageClicked(it) },
            intent { it.dismissActionPictureDialogIntent() }
                .map { DismissActionPictureDialog },
            intent { it.gotoSuccessIntent() }
                .map { GotoSuccess },
            intent { it.textChangedIntent() }.map { ChangedTextState(it) },
            intent { it.sendMessageIntent() }
                .map { (title, description) -> SendMessage(title, description) },
            intent { it.clearPictureIntent() }
                .map { ClearPicture(it) },
            intent { it.pictureErrorMessageShowedIntent() }
                .map { PictureErrorMessageShowed },
            intent { it.pictureGetIntent() }.map { PictureGet(it) }
        )
        // Profile data is loaded only for non-guest users. Loading states are dropped.
        // requireNotNull throws if a finished state has no content, and that error is logged and
        // ends the stream like any other. The 100 ms delay postpones each UpdateProfile by that
        // much.
        if (!params.isGuestMode) {
            it += (profileModel as ProfileModelImpl).profileState
                    .mergeWithAction { profileModel.fetchProfile(false) }
                    .filter { state -> !state.isLoading }
                    .map { state -> requireNotNull(state.content) }
                    .delay(100, TimeUnit.MILLISECONDS)
                    .map { profile -> UpdateProfile(profile) }
                    .doOnError { error: Throwable -> Timber.e(error) }
                    .onErrorResumeNext(Observable.empty())
        }
    }

    /**
     * The second element of the pair is a deferred side effect. The action it returns, for example
     * ChangeEmailCorrect, is one this same method handles; returning null means no follow-up
     * action.
     */
    override fun reduce(
        state: SendMessageScreen.ViewState,
        action: ScreenAction
    ): Pair<SendMessageScreen.ViewState, (() -> ScreenAction?)?> = with(state) {
        when (action) {

            is ShowCloseScreenDialog -> {
                state.copy(isCloseScreenDialogVisible = true) to null
            }

            is DismissCloseScreenDialog -> {
                state.copy(isCloseScreenDialogVisible = false) to null
            }

            is TakePictureClicked -> {
                // imageSelectedId is cleared so the next successful picture is appended rather
                // than replacing an existing one.
                analyticsService.logEventWithoutProperties(Event.EVENT_FEEDBACK_SCREEN_IMAGE_BTN_TAP)
                state.copy(
                    isActionPictureDialogVisible = false,
                    isTakePictureDialogVisible = true,
                    imageSelectedId = null
                ) to null
            }

            is EditImage -> {
                // imageSelectedId is left as set by SelectedImageClicked, so the picture produced
                // after this dialog replaces the picture at that index.
                analyticsService.logEventWithoutProperties(Event.EVENT_FEEDBACK_SCREEN_IMAGE_BTN_TAP)
                state.copy(isTakePictureDialogVisible = true) to null
            }

            is DismissTakePhotoDialog -> {
                state.copy(isTakePictureDialogVisible = false) to null
            }

            is SelectedImageClicked -> {
                // The tapped picture's index is remembered for a later EditImage or ClearPicture.
                state.copy(
                    isTakePictureDialogVisible = false,
                    isActionPictureDialogVisible = true,
                    imageSelectedId = action.id
                ) to null
            }

            is DismissActionPictureDialog -> {
                state.copy(isActionPictureDialogVisible = false) to null
            }

            is GotoSuccess -> {
                // push returns a function that is only invoked inside the side effect. The state
                // is returned unchanged.
                val openSuccess = router.push(SparRoute.HelpSuccess)
                state to {
                    openSuccess()
                    null
                }
            }

            is PictureErrorMessageShowed -> {
                state.copy(errorPictureMessage = null) to null
            }

            is ChangedTextState -> {
                // The text is validated together with the other fields as they currently stand in
                // state.
                val enable = isFormValid(
                    messageThemeIndex,
                    email,
                    firstName,
                    action.text
                )
                state.copy(
                    text = action.text,
                    enableSendButton = enable
                ) to null
            }
            is UpdateSendMessageState -> {
                // Every loading emission logs the send event. Note that isLoaded here means a
                // request is in progress.
                if (action.state.isLoading) {
                    analyticsService.logEventWithoutProperties(Event.EVENT_FEEDBACK_SCREEN_SEND)
                }
                // A loading state hides content and clears the error. An error state shows the
                // error message. Any other state counts as content, for example after a successful
                // send.
                val newState = if (action.state.isLoading) {
                    state.copy(isContent = false, isLoaded = true, errorMessage = null)
                } else if (action.state.isError) {
                    state.copy(
                        isContent = false,
                        isLoaded = false,
                        errorMessage = action.state.error?.message
                    )
                } else {
                    state.copy(isContent = true, isLoaded = false, errorMessage = null)
                }
                newState to null
            }
            is ChangedEmailState -> {
                Timber.d(action.toString())
                val enable = isFormValid(
                    messageThemeIndex,
                    action.email.trim(),
                    firstName,
                    text
                )
                val email = action.email.trim()
                state.copy(
                    email = email,
                    enableSendButton = enable
                ) to {
                    ChangeEmailCorrect(isValidEmail(email))
                }
            }

            is ChangedFirstNameState -> {
                // Validation uses the new first name with the stored theme, email and text.
                val enable = isFormValid(
                    messageThemeIndex,
                    email,
                    action.firstName,
                    text
                )
                state.copy(firstName = action.firstName, enableSendButton = enable) to null
            }
            is UpdatePictureState -> {
                // A LargePicture state yields the size error text. Only a Success state carries a
                // photo; other states leave the list unchanged.
                val errorPictureMessage =
                    if (action.state is PictureState.LargePicture)
                        resourceReader.getString(R.string.image_more_then_3_mb)
                    else null
                val madePicture = (action.state as? PictureState.Success)?.photo
                val imageId = state.imageSelectedId
                var pictures = state.selectedImageList.first.toMutableList()
                // With list [a, b] and a new photo c: if imageId is null the result is [a, b, c];
                // if imageId is 1 the result is [a, c].
                if (madePicture != null) {
                    if (imageId == null) {
                        pictures += madePicture
                    } else {
                        pictures = pictures.mapIndexed { index, file ->
                            if (index == imageId) madePicture else file
                        }.toMutableList()
                    }
                }
                // The add-picture chooser stays visible while fewer than ten pictures are
                // attached. Nine pictures keep it visible, and a tenth hides it.
                val chosenImage = state.selectedImageList.second.run {
                    copy(isVisible = pictures.size < 10)
                }
                // After consuming the result, a ClearPicture request is scheduled on the model.
                // imageSelectedId is reset so a later picture is appended by default.
                state.copy(
                    selectedImageList = pictures to chosenImage,
                    imageSelectedId = null,
                    errorPictureMessage = errorPictureMessage
                ) to {
                    (sendMessageModel as SendMessageModelImpl).scheduleRequest(
                        SendMessageModelImpl.Request.ClearPicture
                    )
                    null
                }
            }

            is ClearPicture -> {
                // removeAt throws IndexOutOfBoundsException if action.id is outside the current
                // list. Chooser visibility is recomputed, so removing one of ten pictures shows it
                // again.
                val list = state.selectedImageList.first.toMutableList().also {
                    it.removeAt(action.id)
                }
                val chosenPicture = state.selectedImageList.second
                state.copy(
                    imageSelectedId = null,
                    selectedImageList = list to chosenPicture.copy(isVisible = list.size < 10)
                ) to null
            }

            is ChangedMessageThemeState -> {
                // Position 0 is ignored entirely, so the previously chosen theme and button state
                // stay. Any other position is stored, and index 7 marks the topic for the extra
                // info appended in SendMessage.
                val enable = isFormValid(
                    action.position,
                    email,
                    state.firstName,
                    text
                )
                if (action.position == 0) {
                    state to null
                } else {
                    state.copy(
                        messageThemeIndex = action.position,
                        enableSendButton = enable,
                        kdPayInfo = kdPayInfo.copy(
                            selectedTopicIsKdPay = action.position == 7
                        )
                    ) to null
                }
            }
            is ChangeEmailCorrect -> {
                // The flag comes back from the email side effect and does not change
                // enableSendButton.
                state.copy(isCorrectEmail = action.isCorrectEmail) to null
            }

            is PictureGet -> {
                // The picture is only handed to the model for checking here. The outcome returns
                // through getPictureState as UpdatePictureState.
                state to {
                    (sendMessageModel as SendMessageModelImpl).scheduleRequest(
                        SendMessageModelImpl.Request.CheckPicture(action.picture)
                    )
                    null
                }
            }
            is UpdateProfile -> {
                // Missing profile fields become empty strings, which overwrite anything the user
                // has already typed in those fields.
                val profile = action.profile
                val email = profile.email ?: ""
                val firstName = profile.firstName ?: ""
                val secondName = profile.secondName ?: ""
                val phone = profile.phone
                val cardNumber = profile.cards?.firstOrNull()?.fullNumber
                val newState =
                    state.copy(email = email, firstName = firstName, secondName = secondName)
                // Email correctness is computed from the profile email right away and returned
                // from the side effect as ChangeEmailCorrect.
                val emailCorrect = ChangeEmailCorrect(isValidEmail(email))
                newState to {
                    walletSettingsModel.logout()
                    emailCorrect
                }
            }
            is SendMessage -> {
                val kdPayInfo = state.kdPayInfo
                val userId = kdPayInfo.userId
                val deviceId = kdPayInfo.deviceId
                // The extra string is built only when the wallet user id is known, the device id
                // is not null and the theme at index 7 is selected. For example, a description
                // "Hi" becomes "Hi" followed by the formatted string.
                val kdPayInfoString: String? = if (userId != null && kdPayInfo.selectedTopicIsKdPay
                    && deviceId != null
                ) {
                    (resourceReader as AndroidResourceReader).getFormattedString(R.string.feedback_kdpay_string, userId, deviceId)
                } else {
                    null
                }
                val fullDescription = kdPayInfoString?.let {
                    action.description + it
                } ?: action.description
                // Content is hidden straight away. The request carries the stored email and first
                // name, the given title, the extended description and all attached picture files.
                state.copy(isContent = false) to {
                    (sendMessageModel as SendMessageModelImpl).scheduleRequest(
                        SendMessageModelImpl.Request.SendMessage(
                            state.email,
                            state.firstName,
                            action.title,
                            fullDescription,
                            state.selectedImageList.first
                        )
                    )
                    // A second request is scheduled only for an order comment with a non-blank
                    // description. It falls back to the online service id when none was passed in.
                    if (params.additionalCommentOrderId != null && fullDescription.isNotBlank()) {
                        (sendMessageModel as SendMessageModelImpl).scheduleRequest(
                            SendMessageModelImpl.Request.SendOrderEvaluationMessage(
                                params.additionalCommentOrderId,
                                fullDescription,
                                params.additionalCommentServiceId
                                    ?: MarketPlaceService.ServiceId.online
                            )
                        )
                    }
                    null
                }
            }

            is UpdateKDPayState -> {
                // A userId is filled in only when the user exists and the wallet is enabled.
                val kdPayInfoToUpdate: SendMessageScreen.KDPayInfo
                val hintedList = if (action.userInfo is UserInfo.Exists && action.walletIsEnabled) {
                    kdPayInfoToUpdate = kdPayInfo.copy(
                        userId = action.userInfo.userId.toString()
                    )
                    (resourceReader as AndroidResourceReader).resources
                        .getStringArray(R.array.array_theme_claim_with_user_id).toList()
                } else {
                    // The theme list depends only on walletIsEnabled. When the wallet is enabled
                    // but the user does not exist, the with-user-id array is still used; when the
                    // wallet is disabled, the plain array is used.
                    kdPayInfoToUpdate = kdPayInfo
                    var hintedList = (resourceReader as AndroidResourceReader).resources
                        .getStringArray(R.array.array_theme_claim_with_user_id)
                        .toList()
                        .takeIf { action.walletIsEnabled }
                    if (hintedList == null) {
                        hintedList = (resourceReader as AndroidResourceReader).resources
                            .getStringArray(R.array.array_theme_claim).toList()
                    }
                    hintedList
                }
                state.copy(hintedList = hintedList, kdPayInfo = kdPayInfoToUpdate) to null
            }
        }
    }

    // The send button is enabled only with a chosen theme, a name, a message and a valid email
    fun isFormValid(messageThemeIndex: Int, email: String, firstName: String, text: String?): Boolean {
        return firstName.isNotBlank() && text != null && text.isNotBlank() &&
            (!params.isGuestMode || email.isNotBlank() && isValidEmail(email)) &&
            email.isNotBlank() && isValidEmail(email) && messageThemeIndex != 0
    }
}
