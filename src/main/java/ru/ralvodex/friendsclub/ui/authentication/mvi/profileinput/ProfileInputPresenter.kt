/*
 * Drives a profile-entry screen in an MVI loop. View events, profile-load results, save results
 * and the screen argument become ScreenAction values, and reduce folds each action into an
 * immutable ViewState. reduce also returns an optional lambda that can schedule a model request,
 * open the authorized tabs route, or yield ValidateProfile as a follow-up action. Loading starts
 * with a GetProfile request tied to the profile-state stream, and a loaded profile with a
 * non-blank first name goes straight to the tabs. Saving validates both names first, then
 * schedules UpdateProfile, and the save-state stream navigates on success.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.isValidName
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.openSparRoute
import ru.ralvodex.base.ui.mvi.core.routing.openSparRouteWith
import ru.ralvodex.base.ui.mvi.core.routing.routeForward
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * All dependencies are constructor-injected. params carries the screen argument that becomes
 * onboardingState, and schedulers is only passed on to the base presenter.
 */
class ProfileInputPresenter @Inject constructor(
    schedulers: AppSchedulers,
    private val model: ProfileModel,
    private val resourceReader: ResourceReader,
    private val router: Router<Route, RouteContext>,
    private val analyticsService: AnalyticsService,
    private val params: ProfileInputKey
) : BaseDispatchingMviPresenter<ProfileInputScreen.View, ProfileInputScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * The profile streams and requests are members of the implementation only.
     */
    val profileModel: ProfileModelImpl
        get() = model as ProfileModelImpl

    /**
     * The screen starts with initState loading, every field empty and sending disabled. saveState
     * is built directly from false and two nulls rather than through loading().
     */
    override fun initialState(): ProfileInputScreen.ViewState = ProfileInputScreen.ViewState(
        firstNameParams = ProfileInputScreen.NameParams(null, null),
        secondNameParams = ProfileInputScreen.NameParams(null, null),
        birthday = null,
        birthdayIsEditable = true,
        gender = null,
        isAllowSend = false,
        saveState = LceStateGeneric(false, null, null),
        initState = LceStateGeneric.loading(null),
        onboardingState = null
    )

    /**
     * Each view stream maps to one action. The profile-state stream is consumed twice: once as the
     * raw load state, and once, filtered to emissions with content, as UpdateProfile. A single
     * emission with content therefore produces both actions. The GetProfile(false) request is
     * attached through mergeWithAction to the first of these, and the screen argument is emitted
     * once via Observable.just.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
        intent { it.firstNameChanges }.map(::UpdateFirstName),
        intent { it.secondNameChanges }.map(::UpdateSecondName),
        intent { it.birthdayChanges }.map(::UpdateBirthday),
        intent { it.genderChanges }.map(::UpdateGender),
        intent { it.toolbarSkipClicks }.map { toolbarLabelClicked -> ProfileInputSkip(toolbarLabelClicked) },
        intent { it.toolbarSaveClicks }.map { SaveProfile },
        intent { it.toolbarErrorDismissClicks }.map { DismissError },
        profileModel.profileState.map(::UpdateInitLceState)
            .mergeWithAction { profileModel.scheduleRequest(ProfileModelImpl.Request.GetProfile(false)) },
        profileModel.profileState.filter { it.content != null }.map { UpdateProfile(it.content!!) },
        Observable.just(params.argument).map { UpdateOnboardingState(it) },
        profileModel.updateProfileState.map(::UpdateSaveLceState)
    )

    override fun reduce(
        previousState: ProfileInputScreen.ViewState,
        action: ScreenAction
    ): Pair<ProfileInputScreen.ViewState, (() -> ScreenAction?)?> {
        // Every branch returns the next state paired with an optional lambda. The lambda runs a
        // side effect and may return a follow-up action, as the edit branches do with
        // ValidateProfile.
        return when (action) {
            is UpdateInitLceState -> {
                val newState = action.initState.localizeErrorState(resourceReader)
                previousState.copy(initState = newState) to null
            }

            is UpdateSaveLceState -> {
                // Navigation is attached only when the localized save state has content. A save
                // state without content only updates saveState.
                val newState = action.saveState.localizeErrorState(resourceReader)
                val function: (() -> ScreenAction?)? =
                    if (newState.isContent) {
                        // An onboardingState of exactly 0 opens the tabs with routeForward. Any
                        // other value, including null when no argument has arrived yet, uses plain
                        // openSparRoute.
                        val routeCommand = when (previousState.onboardingState) {
                            0 -> router.openSparRouteWith(SparRoute.AuthorizedTabs) {
                                Router<Route, RouteContext>::routeForward
                            }

                            else -> router.openSparRoute(SparRoute.AuthorizedTabs)
                        }
                        // The route command is built during reduce but invoked only when the
                        // lambda runs, and the lambda yields no follow-up action.
                        val command: () -> ScreenAction? = {
                            routeCommand.invoke()
                            null
                        }
                        command
                    } else {
                        null
                    }

                previousState.copy(saveState = newState) to function
            }

            is UpdateOnboardingState -> {
                previousState.copy(onboardingState = action.onboardingState) to null
            }

            is DismissError -> {
                // Replacing saveState with content clears the error. No route is opened here,
                // because navigation is attached only in UpdateSaveLceState.
                val newState = previousState.copy(saveState = LceStateGeneric.content(Unit))
                newState to null
            }

            is ProfileInputSkip -> {
                // Flags are sent as the strings true or false. exit_way is skip when the toolbar
                // label was clicked and else otherwise. A first name of only spaces counts as not
                // added, because isNullOrBlank is checked.
                analyticsService.logEvent(Event.EVENT_PROFILE_SCREEN_EXIT, mapOf(
                    "exit_way" to if (action.toolbarLabelClicked) "skip" else "else",
                    "name_added" to previousState.firstNameParams.name.isNullOrBlank().not().toString(),
                    "surname_added" to previousState.secondNameParams.name.isNullOrBlank().not().toString(),
                    "birth_date_added" to (previousState.birthday != null).toString(),
                    "gender_added" to (previousState.gender != null).toString()
                ))

                val routeCommand = when (previousState.onboardingState) {
                    0 -> router.openSparRouteWith(SparRoute.AuthorizedTabs) {
                        (Router<Route, RouteContext>::routeForward)
                    }

                    else -> router.openSparRoute(SparRoute.AuthorizedTabs)
                }
                val command: () -> ScreenAction? = {
                    routeCommand.invoke()
                    null
                }
                // The state is returned unchanged and nothing is saved; only the analytics event
                // and the route happen.
                previousState to command
            }

            is SaveProfile -> {
                val nameParams = previousState.firstNameParams
                val secondNameParams = previousState.secondNameParams
                val isFirstNameCorrect = isValidName(nameParams.name)
                val isSecondNameCorrect = isValidName(secondNameParams.name)

                val isProfileCorrect = isFirstNameCorrect && isSecondNameCorrect
                // Each name gets its own error text, so a valid name ends with errorText null even
                // when the other one fails.
                val firstNameErrorText =
                    if (isFirstNameCorrect != true) resourceReader.getString(R.string.text_not_valid_name)
                    else null

                val secondNameErrorText =
                    if (isSecondNameCorrect != true) resourceReader.getString(R.string.text_not_valid_name)
                    else null

                // Only the two names decide validity; birthday and gender are not checked here.
                if (isProfileCorrect) {
                    analyticsService.logEvent(Event.EVENT_PROFILE_SCREEN_EXIT, mapOf(
                        "exit_way" to "save",
                        "name_added" to nameParams.name.isNullOrBlank().not().toString(),
                        "surname_added" to secondNameParams.name.isNullOrBlank().not().toString(),
                        "birth_date_added" to (previousState.birthday != null).toString(),
                        "gender_added" to (previousState.gender != null).toString()
                    ))
                    // The request is built from the previousState seen by this reduce call.
                    // saveState is not changed here; it follows the model's updateProfileState
                    // stream.
                    val function: () -> ScreenAction? = {
                        val profileRequest = ProfileModelImpl.Request.UpdateProfile(
                            Profile(
                                firstName = previousState.firstNameParams.name,
                                secondName = previousState.secondNameParams.name,
                                birthday = previousState.birthday,
                                gender = previousState.gender
                            )
                        )
                        profileModel.scheduleRequest(profileRequest)
                        null
                    }
                    previousState to function
                } else {
                    // Copying keeps each name as typed and sets only its error text; isAllowSend
                    // is left as it was.
                    val newState = previousState.copy(
                        firstNameParams = nameParams.copy(errorText = firstNameErrorText),
                        secondNameParams = secondNameParams.copy(errorText = secondNameErrorText)
                    )
                    newState to null
                }
            }

            is UpdateFirstName -> {
                // trimmed, with the first letter in title case
                val name = action.firstName.trim()
                    .let { if (it.isNotEmpty()) it[0].titlecase() + it.substring(1) else it }
                // A new NameParams replaces the old one, clearing any error from a failed save.
                // For example, the input "  ivan " becomes "Ivan", and an all-space input becomes
                // an empty string.
                val newState = previousState.copy(
                    firstNameParams = ProfileInputScreen.NameParams(name = name, errorText = null)
                )
                newState to {
                    ValidateProfile
                }
            }

            is UpdateBirthday -> {
                // Birthday is stored as given, with no check, and then ValidateProfile recomputes
                // isAllowSend.
                val newState = previousState.copy(birthday = action.birthday)
                newState to {
                    ValidateProfile
                }
            }

            is UpdateGender -> {
                // Gender is stored as given and, like the other edits, triggers ValidateProfile.
                val newState = previousState.copy(gender = action.gender)
                newState to {
                    ValidateProfile
                }
            }

            is UpdateProfile -> {
                val profile = action.profile
                // A non-blank first name from the loaded profile is taken to mean the profile
                // already exists.
                val isProfileAlreadyCreated = profile.firstName.isNullOrBlank().not()

                // Loaded values overwrite the fields, but copy keeps any existing errorText. The
                // birthday stays editable only when none is stored, so a loaded birthday locks it.
                val newState = previousState.copy(
                    firstNameParams = previousState.firstNameParams.copy(name = profile.firstName),
                    secondNameParams = previousState.secondNameParams.copy(name = profile.secondName),
                    birthday = profile.birthday,
                    birthdayIsEditable = profile.birthday == null,
                    gender = profile.gender
                )
                // An existing profile leads straight to the tabs with routeForward, whatever
                // onboardingState is. Otherwise the loaded values are validated to set
                // isAllowSend.
                val function: () -> ScreenAction? = if (isProfileAlreadyCreated) {
                    val routeCommand = router.openSparRouteWith(SparRoute.AuthorizedTabs) {
                        Router<Route, RouteContext>::routeForward
                    }
                    val command: () -> ScreenAction? = {
                        routeCommand.invoke()
                        null
                    }
                    command
                } else {
                    {
                        ValidateProfile
                    }
                }
                newState to function
            }

            is UpdateSecondName -> {
                // trimmed, with the first letter in title case
                val name = action.secondName.trim()
                    .let { if (it.isNotEmpty()) it[0].titlecase() + it.substring(1) else it }
                val newState = previousState.copy(
                    secondNameParams = ProfileInputScreen.NameParams(name = name, errorText = null)
                )
                // Same trimming, capitalisation and error reset as for the first name, followed by
                // validation.
                newState to {
                    ValidateProfile
                }
            }

            is ValidateProfile -> {
                // Sending is allowed once any of the four fields is non-null. An empty string
                // counts as non-null, so a name typed and then erased leaves isAllowSend true.
                // isValidName is not applied here; it runs only on SaveProfile.
                val newState = previousState.copy(isAllowSend = sequenceOf(
                    previousState.firstNameParams.name,
                    previousState.secondNameParams.name,
                    previousState.gender,
                    previousState.birthday
                ).any { it != null })
                newState to null
            }
        }
    }
}
