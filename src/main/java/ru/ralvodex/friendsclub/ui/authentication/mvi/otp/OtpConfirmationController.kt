/*
 * Runs the OTP confirmation screen. It binds a presenter whose delegate is chosen by the scenario
 * in the screen key. It turns keypad taps, back presses, message dismissals and SMS-retriever
 * results into intent streams. It redraws the four digit cells, loader, error text, resend timer
 * and phone number from each view state. Keypad intents read the binding lazily. The back, paste
 * and dismiss intents are filtered from the shared events relay by indices 1, 2 and 3. The SMS
 * receiver is registered before the scope opens and unregistered before it closes, with request
 * code 1.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.otp

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.relay.RelayEvents
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.entities.authentication.AuthScenarioType
import ru.ralvodex.friendsclub.domain.entities.errors.network.NetworkError
import ru.ralvodex.friendsclub.domain.onboardings.ModelOnboardings
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.authentication.mvi.R
import ru.ralvodex.friendsclub.ui.authentication.mvi.databinding.OtpConfirmationControllerBinding
import ru.ralvodex.friendsclub.ui.authentication.mvi.otp.delegate.OtpPasswordRecoveryDelegate
import ru.ralvodex.friendsclub.ui.authentication.mvi.otp.delegate.OtpPresenterDelegate
import ru.ralvodex.friendsclub.ui.authentication.mvi.otp.delegate.OtpRegistrationDelegate
import ru.ralvodex.friendsclub.ui.core.utils.SmsVerificationReceiver
import ru.ralvodex.friendsclub.ui.core.utils.registerSmsReceiver
import ru.ralvodex.friendsclub.ui.core.utils.showMessage
import ru.ralvodex.friendsclub.ui.core.utils.unregisterSmsReceiver
import toothpick.config.Module

class OtpConfirmationController :
  ScopedMviController<OtpScreen.ViewState, OtpScreen.View, OtpConfirmationPresenter>(),
  OtpScreen.View {

  /**
   * The dispatcher is handed this controller at construction, and render reaches every view
   * through dispatcher.confirmationController.
   */
  private val dispatcher = ViewStateDiffDispatcher().also { it.confirmationController = this }

  /**
   * This array stays empty until onRootViewCreated fills it, so showCode and showError touch no
   * digit cells before the view exists.
   */
  private var digitViews: Array<TextView> = emptyArray()

  /**
   * This is set in openScopes and reset to null in closeScope, so it is non-null only while the
   * scope is open.
   */
  var smsVerificationReceiver: SmsVerificationReceiver? = null

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
    OtpConfirmationControllerBinding.inflate(inflater, container, false)

  override fun onRootViewCreated(rootView: View) {
    // The order of the views sets which code position each cell shows: index 0 is the first
    // character.
    digitViews = arrayOf(
      getBinding().otpConfirmationControllerNumber1,
      getBinding().otpConfirmationControllerNumber2,
      getBinding().otpConfirmationControllerNumber3,
      getBinding().otpConfirmationControllerNumber4
    )

    getBinding().toolbar.setNavigationOnClickListener {
      handleBack()
    }
  }

  /**
   * moduleBindings is a getter, so the screen key is read each time the bindings are requested.
   */
  override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
    override val moduleBindings: ToothpickModuleBindings get() = object : ToothpickModuleBindings {
      override fun bindInto(module: Module) {
        val scenarioType = (getScreenKey() as OtpConfirmationKey).authScenarioType
        // Login throws, so an OTP key must never carry that scenario. Registration gets the
        // registration delegate. TwoFactorAuth and PasswordRecovery share the password-recovery
        // delegate.
        when (scenarioType) {
          AuthScenarioType.Login ->
            throw UnsupportedOperationException("Для авторизации не нужно ипользовать экран otp")
          AuthScenarioType.Registration ->
            module
              .bind(OtpPresenterDelegate::class.java)
              .to(OtpRegistrationDelegate::class.java)
              .singleton()
          AuthScenarioType.TwoFactorAuth,
          AuthScenarioType.PasswordRecovery -> module
            .bind(OtpPresenterDelegate::class.java)
            .to(OtpPasswordRecoveryDelegate::class.java)
            .singleton()
        }
      }
    }

    override val extraModules: List<Module> get() = listOf(DomainProfileModule())
    override val presenterClass: Class<*> = OtpConfirmationPresenter::class.java
  }

  // Первое состояние отрисовывается целиком, далее — только изменившиеся части
  override fun render(viewState: OtpScreen.ViewState) {
    // A null stateHolder marks the first render, which draws every part. Later renders compare
    // each field with stateHolder and redraw only what changed.
    val previousState = stateHolder as OtpScreen.ViewState?
    val controller = dispatcher.confirmationController
    if (previousState == null) {
      val message = viewState.message
      if (message != null) {
        // Dismissing the message emits index 3, which dismissMessageIntent filters.
        controller.showMessage(message) { RelayEvents.emit(3, Unit, controller.events) }
      }
      // On the first render showCode runs before showError. An OTP error therefore leaves the
      // cells disabled even when a code is present.
      controller.showCode(viewState.currentCode)
      controller.showError(viewState.error, viewState.isLoading)
      controller.showTimer(viewState.smsTimeOut, viewState.isLoading)
      controller.getBinding().phoneNumberTextView.text = viewState.phoneNumber
      return
    }
    if (viewState.message != previousState.message) {
      val message = viewState.message
      if (message != null) {
        controller.showMessage(message) { RelayEvents.emit(3, Unit, controller.events) }
      }
    }
    if (viewState.currentCode != previousState.currentCode) {
      controller.showCode(viewState.currentCode)
    }
    // The error and the timer both depend on isLoading, so a change in loading alone redraws both.
    if (viewState.isLoading != previousState.isLoading || viewState.error != previousState.error) {
      controller.showError(viewState.error, viewState.isLoading)
    }
    if (viewState.smsTimeOut != previousState.smsTimeOut || viewState.isLoading != previousState.isLoading) {
      controller.showTimer(viewState.smsTimeOut, viewState.isLoading)
    }
    if (viewState.phoneNumber != previousState.phoneNumber) {
      controller.getBinding().phoneNumberTextView.text = viewState.phoneNumber
    }
  }

  // The board is read when the presenter binds, which happens once the view exists.
  override val addDigitIntent: Observable<Char>
    get() = getBinding().skipButton.digitClicks().map { Character.forDigit(it, 10) }
  override val removeDigitIntent: Observable<Unit> get() = getBinding().skipButton.backspaceClicks()
  override val resendSmsIntent: Observable<Unit> get() = getBinding().skipButton.actionClicks()
  /**
   * These three streams are built eagerly from the events relay, because they need no view. Each
   * index must match the one passed to RelayEvents.emit elsewhere in this class.
   */
  override val navigateBackIntent: Observable<Unit> = events.filterEvents(1)
  override val dismissMessageIntent: Observable<Unit> = events.filterEvents(3)
  override val pasteCodeIntent: Observable<String> = events.filterMapByIndex(2)

  fun getBinding(): OtpConfirmationControllerBinding = viewBinding as OtpConfirmationControllerBinding

  /**
   * For example, with "12" the first two cells show 1 and 2 and are activated, and the last two
   * are blank and not activated. A null code clears every cell.
   */
  fun showCode(currentCode: String?) {
    val codeLength = currentCode?.length ?: 0
    digitViews.forEachIndexed { index, digitTextView ->
      val digit = if (codeLength > index) currentCode?.get(index).toString() else ""
      digitTextView.text = digit
      digitTextView.isActivated = digit.isNotEmpty()
    }

    // При наличии введённого кода поля снова становятся доступны
    if (codeLength > 0) {
      digitViews.forEach { it.isEnabled = true }
    }
  }

  fun showError(error: Throwable?, isProgress: Boolean) {

    // While loading, the loader shows, the keypad is disabled, the digit cells hide and the action
    // is cleared.
    getBinding().otpConfirmationControllerLoading.isVisible = isProgress
    getBinding().skipButton.isEnabled = !isProgress

    digitViews.forEach { it.isVisible = !(isProgress) }

    // Only a code mismatch or an already-used code disables the cells. Other errors only set the
    // text, and a null error clears it.
    val hasOtpError = error is NetworkError.ServerError.OtpCodeNotMatch ||
            error is NetworkError.ServerError.OtpCodeAlreadyUsed
    digitViews.forEach { it.isEnabled = !hasOtpError }

    getBinding().errorMessageTextView.text = error?.message

    if (isProgress) getBinding().skipButton.clearAction()
  }

  /**
   * Loading takes priority over the countdown. For example, 75 seconds is shown as "01:15". At
   * zero or below, the resend button appears instead. activity!! requires the controller to be
   * attached.
   */
  fun showTimer(currentTimeoutSeconds: Int, isProgress: Boolean) {
    when {
      isProgress -> getBinding().skipButton.clearAction()
      currentTimeoutSeconds <= 0 -> {
        getBinding().skipButton.setActionButton(
          activity!!.getString(R.string.on_boarding_sms_send_again)
        )
      }
      else -> {
        getBinding().skipButton.setActionLabel(
          String.format(
            "%02d:%02d",
            currentTimeoutSeconds / 60,
            currentTimeoutSeconds % 60
          )
        )
      }
    }
  }

  override fun createPresenter(): OtpConfirmationPresenter {
    // screenScope!! requires openScopes to have run. The delegate instance depends on the bindings
    // chosen in scopedConfig.
    val appComponent = screenScope!!
    return OtpConfirmationPresenter(
      appComponent.getInstance(AppSchedulers::class.java),
      appComponent.getInstance(Router::class.java) as Router<Route, RouteContext>,
      appComponent.getInstance(AnalyticsService::class.java),
      appComponent.getInstance(OtpPresenterDelegate::class.java),
      appComponent.getInstance(ProfileModel::class.java),
      appComponent.getInstance(ModelOnboardings::class.java),
      getScreenKey() as OtpConfirmationKey
    )
  }

  /**
   * Returning true consumes the back press here. The back action reaches the presenter only as
   * event index 1 on navigateBackIntent.
   */
  override fun handleBack(): Boolean {
    RelayEvents.emit(1, Unit, events)
    return true
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // 1 — код запроса, с которым регистрируется приёмник SMS
    if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
      // The full SMS text is forwarded on index 2 to pasteCodeIntent. Extracting the code from it
      // is left to the consumer.
      val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
      if (message != null) {
        RelayEvents.emit(2, message, events)
      }
    }
  }

  override fun openScopes(context: Activity) {
    // Request code 1 must match the value checked in onActivityResult, or retrieved SMS results
    // are ignored.
    smsVerificationReceiver = registerSmsReceiver(
      this,
      1
    )
    super.openScopes(context)
  }

  override fun closeScope() {
    // The receiver is unregistered before the parent closes the scope. Nulling the field prevents
    // a second unregister from reusing a stale receiver.
    unregisterSmsReceiver(this, smsVerificationReceiver)
    smsVerificationReceiver = null
    super.closeScope()
  }
}
