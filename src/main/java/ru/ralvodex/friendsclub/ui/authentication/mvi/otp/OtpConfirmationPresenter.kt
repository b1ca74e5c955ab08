/*
 * Runs the SMS code entry screen as an MVI presenter: view intents and delegate state streams
 * become ScreenAction values, reduce folds each into a new ViewState, and createReducer turns some
 * actions into deferred side effects such as sending the code, resending the SMS or routing. A
 * code is submitted when a fourth digit is typed or a code is pasted. The confirmation result then
 * either routes onward or, for two-factor login, fetches the profile first, and that profile
 * decides between the main tabs and profile input.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.otp

import com.redmadrobot.inputmask.helper.Mask
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.ralvodex.base.core.AppConfigField
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.authentication.AuthScenarioType
import ru.ralvodex.friendsclub.domain.onboardings.ModelOnboardings
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.FlowParamValues
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.authentication.mvi.otp.OtpScreen.View
import ru.ralvodex.friendsclub.ui.authentication.mvi.otp.OtpScreen.ViewState
import ru.ralvodex.friendsclub.ui.authentication.mvi.otp.delegate.OtpPresenterDelegate
import ru.ralvodex.friendsclub.ui.authentication.mvi.otp.delegate.OtpRegistrationDelegate
import ru.ralvodex.friendsclub.ui.core.utils.applyMask
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class OtpConfirmationPresenter @Inject constructor(
  schedulers: AppSchedulers,
  private val router: Router<Route, RouteContext>,
  private val analyticsService: AnalyticsService,
  val delegate: OtpPresenterDelegate,
  private val profileModel: ProfileModel,
  val modelOnboardings: ModelOnboardings,
  private val confirmationKey: OtpConfirmationKey
) : BaseMviPresenter<View, ViewState, ScreenAction>(schedulers) {

  /**
   * Formats the phone number from the delegate's code-sent events before it goes into the view
   * state.
   */
  private val phoneMask = Mask("{+7} ([000]) [000]-[00]-[00]")

  override fun initialState(): ViewState = ViewState(null, null, null, false, false, 0, null)

  override fun getIntents(): List<Observable<out ScreenAction>> {
    val resendSmsIntent = intent(View::resendSmsIntent)
    return listOf(
      intent(View::addDigitIntent).map(::AddDigit),
      intent(View::removeDigitIntent).map { RemoveDigit },
      resendSmsIntent.map { ResendSms },
      // every resend request restarts the countdown
      resendSmsIntent.switchMap { createCountdown() },
      intent(View::navigateBackIntent).map { NavigateBack },
      // Only the confirmation the delegate was asked for reports, so both streams share one action.
      Observable.merge(
        delegate.observeConfirmPhoneLoginBySmsState(),
        delegate.observeConfirmationTempPasswordBySmsState()
      ).map(::UpdateConfirmationState),
      delegate.observePasswordRecoverySmsState().map(::UpdateResendState),
      delegate.observeCodeSentEvents().map(::UpdatePhoneNumber),
      intent(View::dismissMessageIntent).map { DismissMessage },
      intent(View::pasteCodeIntent).map(::SmsCodeReceived),
      (profileModel as ProfileModelImpl).profileState
        .filter { it.isContent }
        .take(1)
        .map { it.content }
        .flatMapSingle { profile ->
          modelOnboardings.getCurrentOnboardingState().map { profile to it }
        }
        .map { (profile, onboardingState) -> UpdateProfile(profile, onboardingState) }
    )
  }

  override fun onSubscribed() {
    // Analytics gets the signup flow only when the delegate is the registration one; every other
    // delegate is logged as the forgot-password flow.
    val flowFlag =
      if (delegate is OtpRegistrationDelegate)
        FlowParamValues.SIGNUP
      else
        FlowParamValues.FORGOT
    analyticsService.logEvent(Event.EVENT_SMS_SCREEN_VIEW, mapOf("flow" to flowFlag.value))
  }

  /**
   * Receives the state before and after reduce for the same action. A returned lambda runs later
   * as a side effect and may yield a follow-up action, while null means there is nothing to do.
   */
  override fun createReducer(
    previousState: ViewState,
    newState: ViewState,
    action: ScreenAction
  ): (() -> ScreenAction?)? {
    when (action) {
      is AddDigit -> {
        // Comparing lengths before and after reduce fires the submission once: typing 4 after 123
        // goes from 3 to 4 digits and sends 1234, while a further digit leaves the code at 4 and
        // sends nothing.
        val prevCode = previousState.currentCode.orEmpty()
        val newCode = newState.currentCode.orEmpty()
        // the code is sent as soon as its fourth digit is entered
        if (prevCode.length == 3 && newCode.length == 4) {
          return {
            // Either flag selects the phone-login confirmation; with both off the code is checked
            // as a temporary password.
            if (AppConfigField.isSecondFlagEnabled || AppConfigField.isFirstFlagEnabled) {
              delegate.confirmPhoneLoginBySms(newCode)
            } else {
              delegate.confirmTempPasswordBySms(newCode)
            }
            null
          }
        }
      }
      is UpdateConfirmationState -> {
        if (action.state.isContent) {
          // Two-factor auth fetches the profile first and routes later from UpdateProfile. Other
          // scenarios go straight to the delegate's next route.
          // Only the SMS login opens the session here: the SMS temporary password (both flags off)
          // goes on to the next route too, which sets a new password and signs in with it.
          if (confirmationKey.authScenarioType == AuthScenarioType.TwoFactorAuth &&
            (AppConfigField.isSecondFlagEnabled || AppConfigField.isFirstFlagEnabled)) {
            return { GetProfile }
          }
          // The route is built now but only pushed when the returned lambda runs.
          val route = router.push(delegate.nextRoute())
          return { route(); null }
        }
      }
      is ResendSms -> return { delegate.resendPasswordRecoverySms(); null }
      is NavigateBack -> {
        // Going back clears the whole stack down to the root instead of popping one screen.
        val back = (router as ConductorAppRouter).popToRoot()
        return { back(); null }
      }
      is SmsCodeReceived -> {
        // Non-digits are dropped, so a pasted 12-34 is sent as 1234, using the same flag choice as
        // typed input and whatever the code length.
        val code = action.code.filter { it.isDigit() }
        return {
          if (AppConfigField.isSecondFlagEnabled || AppConfigField.isFirstFlagEnabled) {
            delegate.confirmPhoneLoginBySms(code)
          } else {
            delegate.confirmTempPasswordBySms(code)
          }
          null
        }
      }
      is GetProfile ->{ return { (profileModel as ProfileModelImpl).fetchProfile(false); null } }
      is UpdateProfile -> {
        val openTabsRoute = if (action.onboardingState ==0)
          router.setRoot(SparRoute.AuthorizedTabs)
        else
          router.setRoot(SparRoute.AuthorizedTabs)

        // A profile with a first name gets the authorized tabs as the new root; a blank or missing
        // name pushes profile input and passes the onboarding state along.
        if (!action.profile.firstName.isNullOrBlank()) {
          return { openTabsRoute(); null }
        }
        val profileInputRoute = router.push(SparRoute.RegistrationProfileInput(action.onboardingState))
        return { profileInputRoute(); null }
      }
      else -> {}
    }
    return null
  }

  override fun reduce(previousState: ViewState, action: ScreenAction): ViewState {
    return when (action) {
      is AddDigit -> {
        val currentCode = previousState.currentCode.orEmpty()
        // The code never grows past four digits. An extra digit is ignored and keeps any existing
        // error, while an accepted digit clears it.
        val shouldAdd = currentCode.length < 4
        val newCode = if (shouldAdd) currentCode + action.digit else currentCode
        previousState.copy(
          currentCode = newCode,
          error = if (shouldAdd) null else previousState.error
        )
      }
      is RemoveDigit -> {
        val currentCode = previousState.currentCode.orEmpty()
        previousState.copy(
          currentCode = if (currentCode.isEmpty()) currentCode else currentCode.dropLast(1),
          error = null
        )
      }

      is UpdateSmsTimeOutState -> previousState.copy(smsTimeOut = (60L - action.time).toInt())
      is UpdatePhoneNumber -> previousState.copy(
        phoneNumber = phoneMask.applyMask(action.phoneNumber)
      )

      DismissMessage -> previousState.copy(message = null)

      is UpdateConfirmationState -> previousState.copy(
        isConfirmed = action.state.isContent,
        isLoading = action.state.isLoading,
        error = action.state.error as Throwable?
      )
      is UpdateResendState -> previousState.copy(
        currentCode = null,
        isConfirmed = action.state.isContent,
        isLoading = action.state.isLoading,
        error = action.state.error as Throwable?
      )
      is SmsCodeReceived -> {
        val code = action.code.filter { it.isDigit() }
        previousState.copy(
          currentCode = code
        )
      }
      is ResendSms, is NavigateBack, is GetProfile, is UpdateProfile -> previousState
    }
  }

  companion object {
    /**
     * Emits 1 to 60, the first at once and then one per second. Reduce stores 60 minus the value,
     * so smsTimeOut counts 59, 58 and on down to 0. The switchMap in getIntents drops a running
     * countdown when a new one starts.
     */
    fun createCountdown(): Observable<UpdateSmsTimeOutState> = Observable
      .intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
      .map(::UpdateSmsTimeOutState)
  }
}
