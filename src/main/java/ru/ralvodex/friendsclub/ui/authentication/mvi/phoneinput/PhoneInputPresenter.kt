/*
 * Drives the phone-entry authentication screen as an MVI presenter. getIntents turns view intents
 * and model state streams into ScreenAction values, reduce folds each action into an immutable
 * ViewState, and createReducer returns a side-effect command that may yield a follow-up action.
 * Checkbox and phone-filled actions always trigger UpdateButtonState, which recomputes the button
 * flag from the state already reduced. Starting a check stores the phone in a relay and schedules
 * either a uniqueness check or an SMS login on the login model. The resulting LCE streams come
 * back as actions that navigate to OTP screens or start password recovery. Link actions open web
 * pages through the Android context.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.AppConfigField
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.data.storage.persistence.AuthenticationPhonePersistenceImpl
import ru.ralvodex.friendsclub.domain.authentication.login.LoginModel
import ru.ralvodex.friendsclub.domain.authentication.login.LoginModelImpl
import ru.ralvodex.friendsclub.domain.core.TabChangeModel
import ru.ralvodex.friendsclub.domain.core.Tabs
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.repository.authentication.AuthenticationRepositoryImpl
import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.delegates.PasswordInputPresenterDelegate
import ru.ralvodex.friendsclub.ui.core.utils.AndroidSiteOpener
import ru.ralvodex.friendsclub.ui.core.utils.SiteOpener
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.core.utils.openWebPage
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.delegates.PasswordInputLoginDelegate

/**
 * loginModel, siteOpener and delegate must be the concrete LoginModelImpl, AndroidSiteOpener and
 * PasswordInputLoginDelegate, because the presenter casts them to reach streams and members that
 * are not on the interfaces.
 */
class PhoneInputPresenter @Inject constructor(
  schedulers: AppSchedulers,
  val loginModel: LoginModel,
  private val analyticsService: AnalyticsService,
  private val router: Router<Route, RouteContext>,
  private val siteOpener: SiteOpener,
  val resourceReader: ResourceReader,
  private val delegate: PasswordInputPresenterDelegate,
  private val tabChangeModel: TabChangeModel
) : BaseMviPresenter<PhoneInputScreen.View, PhoneInputScreen.ViewState, ScreenAction>(schedulers) {

  /**
   * Starts with both checkboxes unchecked, the button disabled, the phone field editable, no phone
   * and an idle LCE state with no content or error.
   */
  override fun initialState() = PhoneInputScreen.ViewState(
    isPolicyChecked = false,
    isPersonalDataChecked = false,
    isPhoneFilled = false,
    isButtonEnabled = false,
    isEditTextEnabled = true,
    phone = null,
    phoneUniqueCheckState = LceStateGeneric(isLoading = false, content = null, error = null)
  )

  /**
   * Receives the state before and after the action. The returned lambda runs as the side effect,
   * and a non-null result is fed back as the next action. Branches that yield null fall through
   * the trailing elvis to a no-op command.
   */
  override fun createReducer(
    previousState: PhoneInputScreen.ViewState,
    newState: PhoneInputScreen.ViewState,
    action: ScreenAction
  ): () -> ScreenAction? = when (action) {
    is StartPhoneUniqueCheck -> {
      // The phone comes from previousState, so an empty string is sent when no UpdatePhone action
      // has arrived yet.
      val phone = previousState.phone ?: ""
      // Inside the command, the relay receives the phone before the request is scheduled.
      val command: () -> ScreenAction? = {
        val impl = loginModel as LoginModelImpl
        val repository = impl.authenticationRepository as AuthenticationRepositoryImpl
        val persistence = repository.phonePersistence as AuthenticationPhonePersistenceImpl
        persistence.phoneRelay.accept(phone)
        // Depending on the app config the phone is either checked for uniqueness or used for an SMS login
        if (!AppConfigField.isFirstFlagEnabled && !AppConfigField.isSecondFlagEnabled) {
          // The uniqueness check is scheduled only when both config flags are off. Its result
          // returns through phoneUniqueCheckState as UpdateLceState.
          impl.scheduleRequest(LoginModelImpl.Request.PhoneUniqueCheck(phone))
        } else {
          // The result returns through phoneLoginBySmsState as UpdatePhoneLoginBySmsState.
          impl.scheduleRequest(LoginModelImpl.Request.PhoneLoginBySms(phone))
        }
        null
      }
      command
    }
    is UpdateLceState -> action.state
      .let {
        // Loading and error states produce no command; reduce shows them instead.
        if (it.isContent) {
          // Content must be a Boolean. True navigates to OTP confirmation for registration. False
          // emits ForgotPassword, which starts password recovery through the delegate.
          if (it.content as Boolean) {
            // The push result is built here, but the navigation runs only when the command is
            // invoked.
            val navigation = router.push(SparRoute.OtpPhoneConfirmation("/auth/otp/registration"))
            val command: () -> ScreenAction? = { navigation.invoke(); null }
            command
          } else {
            val command: () -> ScreenAction? = { ForgotPassword }
            command
          }
        } else {
          null
        }
      }
    is OpenRules -> {
      {
        // Each link action reaches the Android context through the concrete site opener and
        // returns no follow-up action.
        val context = (siteOpener as AndroidSiteOpener).context
        context.openWebPage("https://members.example/pravila?hide_banner=1")
        null
      }
    }
    is OpenTerms -> {
      {
        val context = (siteOpener as AndroidSiteOpener).context
        context.openWebPage("https://members.example/politika-konfidenczialnosti?hide_banner=1")
        null
      }
    }
    is OpenPersonalData -> {
      {
        val context = (siteOpener as AndroidSiteOpener).context
        context.openWebPage("https://storage.yandexcloud.net/example-bucket/documents/pd.html")
        null
      }
    }
    is ForgotPassword -> { { delegate.onPasswordRecoveryRequested(); null } }
    // A back press switches to the LOGIN tab instead of going back through the router.
    OnBackPressed -> { { tabChangeModel.changeTab(Tabs.LOGIN); null } }
    is UpdatePasswordRecoveryLceState -> action.state.let {
      if (it.isContent) {
        // Successful password recovery leads to the two-factor OTP screen.
        val navigation = router.push(SparRoute.Otp2fa())
        val command: () -> ScreenAction? = { navigation.invoke(); null }
        command
      } else {
        null
      }
    }
    // These actions only change state in reduce and need no side effect.
    DismissPhoneError,
    is UpdateButtonState,
    is UpdatePhone ->
        null
    is UpdatePhoneFilled,
    is UpdatePersonalDataChecked,
    is UpdatePolicyChecked -> { { UpdateButtonState } }
    is UpdatePhoneLoginBySmsState -> action.state.let {
      if (it.isContent) {
        // Content from the SMS login also leads to the two-factor OTP screen.
        val navigation = router.push(SparRoute.Otp2fa())
        val command: () -> ScreenAction? = { navigation.invoke(); null }
        command
      } else {
        null
      }
    }
  } ?: { null }

  /**
   * View intents become UI actions. The last three streams carry model results. Errors from the
   * check and SMS streams are localized here, while the recovery stream is localized in reduce.
   */
  override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
    intent(PhoneInputScreen.View::startPhoneUniqueCheckIntent).map { StartPhoneUniqueCheck },
    intent(PhoneInputScreen.View::openRulesIntent).map { OpenRules },
    intent(PhoneInputScreen.View::openTermsIntent).map { OpenTerms },
    intent(PhoneInputScreen.View::openPersonalDataIntent).map { OpenPersonalData },
    intent(PhoneInputScreen.View::updatePhoneFilledIntent).map { UpdatePhoneFilled(it) },
    intent(PhoneInputScreen.View::updatePersonalDataCheckedIntent).map { UpdatePersonalDataChecked(it) },
    intent(PhoneInputScreen.View::updatePolicyCheckedIntent).map { UpdatePolicyChecked(it) },
    intent(PhoneInputScreen.View::updatePhoneIntent).map { UpdatePhone(it) },
    intent(PhoneInputScreen.View::backPressedIntent).map { OnBackPressed },
    intent(PhoneInputScreen.View::dismissPhoneErrorIntent).map { DismissPhoneError },
    (loginModel as LoginModelImpl).phoneUniqueCheckState
      .map { it.localizeErrorState(resourceReader) }
      .map { UpdateLceState(it) },
    (loginModel as LoginModelImpl).phoneLoginBySmsState
      .map { it.localizeErrorState(resourceReader) }
      .map { UpdatePhoneLoginBySmsState(it) },
    (delegate as PasswordInputLoginDelegate).passwordRecoveryState.map { UpdatePasswordRecoveryLceState(it) }
  )

  /**
   * A pure state transition; all side effects live in createReducer.
   */
  override fun reduce(previousState: PhoneInputScreen.ViewState, action: ScreenAction): PhoneInputScreen.ViewState {

    // UpdateLceState replaces the Boolean content with Unit and disables the phone field while
    // loading. Password recovery and SMS login states also write into phoneUniqueCheckState.
    return when (action) {
      is OpenRules, is OpenTerms, is OpenPersonalData -> previousState
      OnBackPressed -> {
        previousState
      }
      is UpdatePhoneFilled -> previousState.copy(isPhoneFilled = action.isFilled)
      is UpdatePersonalDataChecked -> previousState.copy(isPersonalDataChecked = action.isChecked)
      is UpdatePolicyChecked -> previousState.copy(isPolicyChecked = action.isChecked)
      is DismissPhoneError -> previousState.copy(phoneUniqueCheckState = previousState.phoneUniqueCheckState.copy(error = null))
      is UpdateButtonState -> previousState.copy(
        isButtonEnabled = previousState.isPhoneFilled && previousState.isPersonalDataChecked && previousState.isPolicyChecked
      )

      is UpdateLceState -> previousState.copy(
        isEditTextEnabled = !action.state.isLoading,
        phoneUniqueCheckState = LceStateGeneric(
          isLoading = action.state.isLoading,
          content = action.state.content?.let { Unit },
          error = action.state.error
        )
      )
      is StartPhoneUniqueCheck -> previousState
      is UpdatePhone ->
          previousState.copy(phone = action.phone)
      is ForgotPassword -> previousState
      is UpdatePasswordRecoveryLceState -> previousState.copy(
        phoneUniqueCheckState = (action.state as LceStateGeneric<Any?, Throwable>).localizeErrorState(resourceReader)
      )
      is UpdatePhoneLoginBySmsState -> {
        // Replaces phoneUniqueCheckState, so the SMS login's loading and error show through the
        // same LCE fields.
        previousState.copy(
          phoneUniqueCheckState = action.state
        )
      }
    }
  }

  /**
   * Logs the signup screen view event when the view subscribes.
   */
  override fun onSubscribed() {
    analyticsService.logEventWithoutProperties(Event.EVENT_SIGNUP_SCREEN_VIEW)
  }
}
