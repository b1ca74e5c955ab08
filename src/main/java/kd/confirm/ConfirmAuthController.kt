/*
 * Drives a six-cell SMS code confirmation screen. It draws presenter view states onto the view
 * binding and sends user and SMS input back as numbered events. When the root view is created, a
 * Google SMS verificator from the screen scope starts the User Consent flow and launches the
 * consent intent with request code 1. onActivityResult then forwards the approved message text as
 * event 5. render keeps the previous state in stateHolder and, after the first full pass, calls
 * the setters only for fields that changed. The presenter is built from screen-scope instances and
 * the ConfirmAuthKey, and the SMS receiver is unregistered when the view is destroyed.
 */
package kd.confirm

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.LevelListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import com.google.android.gms.auth.api.phone.SmsRetriever

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.wallet.ErrorMessageDomain
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ControllerKdpayConfirmBinding
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.confirm.ConfirmAuthPresenter
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.confirm.ConfirmAuthScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.confirm.ViewStateDiffDispatcher

import smsverification.GoogleSmsCodeVerificator
import smsverification.SmsCodeVerificator

import timber.log.Timber

class ConfirmAuthController : ScopedMviController<ConfirmAuthScreen.ViewState, ConfirmAuthScreen.View, ConfirmAuthPresenter>(), ConfirmAuthScreen.View {

  /**
   * Its controller is pointed back at this instance in init, so every call render makes through it
   * lands on this controller's own setters.
   */
  val viewStateDiffDispatcher: ViewStateDiffDispatcher = ViewStateDiffDispatcher()

  /**
   * Stays null if the screen scope has no SmsCodeVerificator, in which case no SMS listening
   * starts and onDestroyView has nothing to unregister.
   */
  var smsCodeVerificator: SmsCodeVerificator? = null

  init {
    viewStateDiffDispatcher.controller = this
  }

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
    return ControllerKdpayConfirmBinding.inflate(inflater, container, false)
  }

  override fun onRootViewCreated(rootView: View) {
    smsCodeVerificator = screenScope!!.getInstance(SmsCodeVerificator::class.java)?.also { verificator ->
      val context = activity!!
      // Starts the SMS User Consent flow for the incoming code message
      (verificator as GoogleSmsCodeVerificator).smsRetrieverClient = SmsRetriever.getClient(context.applicationContext)
      // A null sender means consent is asked for the next matching message from any sender.
      verificator.smsRetrieverClient?.startSmsUserConsent(null)
      // The consent screen that the broadcast brings is answered in onActivityResult.
      verificator.startListening { received ->
        (received as? SmsCodeVerificator.ReceivedData.Intent)?.let { startActivityForResult(it.intent, 1) }
      }
    }
    super.onRootViewCreated(rootView)
  }

  override fun render(viewState: ConfirmAuthScreen.ViewState) {
    // A null previous state means this is the first render, so every field is applied; afterwards
    // only changed fields are redrawn.
    val oldViewState = stateHolder as ConfirmAuthScreen.ViewState?
    stateHolder = viewState
    if (oldViewState == null) {
      with(viewStateDiffDispatcher) {
        controller.setPin(viewState.pin)
        controller.setTimeRemaining(viewState.timeRemaining)
        controller.showErrorState(viewState.state, viewState.clientMessageError, viewState.textsOnError)
        controller.binding.btnResend.isVisible = viewState.canResend
        controller.setProgressVisible(viewState.isLoading)
        controller.setTexts(viewState.textsOnScreen)
      }
    } else {
      // Example: if only timeRemaining goes from 30 to 29, only setTimeRemaining runs, and the pin
      // cells, error views and texts are left untouched.
      if (oldViewState.pin != viewState.pin) viewStateDiffDispatcher.controller.setPin(viewState.pin)
      if (oldViewState.timeRemaining != viewState.timeRemaining) viewStateDiffDispatcher.controller.setTimeRemaining(viewState.timeRemaining)
      // The three error inputs are compared together because showErrorState needs all of them to
      // redraw.
      if (oldViewState.state != viewState.state || oldViewState.clientMessageError != viewState.clientMessageError || oldViewState.textsOnError != viewState.textsOnError) {
        viewStateDiffDispatcher.controller.showErrorState(viewState.state, viewState.clientMessageError, viewState.textsOnError)
      }
      if (oldViewState.canResend != viewState.canResend) viewStateDiffDispatcher.controller.binding.btnResend.isVisible = viewState.canResend
      if (oldViewState.isLoading != viewState.isLoading) viewStateDiffDispatcher.controller.setProgressVisible(viewState.isLoading)
      if (oldViewState.textsOnScreen != viewState.textsOnScreen) viewStateDiffDispatcher.controller.setTexts(viewState.textsOnScreen)
    }
  }

  override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
    override val presenterClass: Class<*> = ConfirmAuthPresenter::class.java
  }

  val binding
    get() = viewBinding as ControllerKdpayConfirmBinding

  /**
   * Fixed order of the six code cells; setPin indexes into this list in step with its six-slot
   * array.
   */
  val pinViews
    get() = listOf(binding.pin1, binding.pin2, binding.pin3, binding.pin4, binding.pin5, binding.pin6)

  /**
   * isInvisible hides the keyboard but keeps its space, so the layout does not shift while
   * progress shows.
   */
  fun setProgressVisible(isVisible: Boolean) {
    binding.viewProgress.isVisible = isVisible
    binding.layoutKeyboard.isInvisible = isVisible
  }

  /**
   * Expects at most six digit characters: a seventh character overruns the array and a non-digit
   * fails in toInt. Example: "42" puts 4 and 2 in the first two cells at level 1 and clears the
   * other four to level 0.
   */
  fun setPin(pin: String) {
    val newNumbers = arrayOfNulls<Int>(6)
    pin.forEachIndexed { index, char -> newNumbers[index] = char.toString().toInt() }
    pinViews.forEachIndexed { index, view ->
      val number = newNumbers[index]?.toString()
      view.text = number
      // Level 0 marks an empty cell, level 1 a filled one
      (view.background as LevelListDrawable).level = if (number == null) 0 else 1
    }
    // Any pin change hides the inline error, and the level reset above also replaces the error
    // level 2 on the cells.
    binding.tvError.isInvisible = true
  }

  fun showErrorState(state: LceStateGeneric<*, *>?, clientMessageError: CharSequence?, textsOnError: ConfirmAuthScreen.TextOnError) {
    // A null state counts as neither error nor loading, which hides the progress view, the inline
    // error and the error screen.
    val isError = state?.isError == true
    val showProgress = state?.isLoading == true
    val isClientMessageError = state?.error is ErrorMessageDomain.Client

    binding.viewProgress.isVisible = showProgress
    binding.layoutKeyboard.isInvisible = showProgress

    // Client errors are shown inline under the cells; any other error shows the full error screen
    // instead.
    binding.tvError.isInvisible = !(isError && isClientMessageError)
    binding.errorScreen.isVisible = isError && isClientMessageError.not()

    if (isError) {
      if (state?.error is ErrorMessageDomain.Client) {
        binding.tvError.text = clientMessageError
        // Level 2 marks every cell as wrong until the next setPin sets them back to 0 or 1.
        pinViews.map { it.background as LevelListDrawable }.forEach {
          it.level = 2
        }
      } else {
        binding.errorScreen.apply {
          setTitle(textsOnError.title)
          setDescription(textsOnError.description)
          setRetryButtonText(textsOnError.button)
          setWriteToSupportButtonText(textsOnError.writeUsButton)
          // Buttons report by event code: close sends 2, retry 3, write to support 4; the
          // listeners are set again each time this branch runs.
          setCloseButtonClickListener { events.accept(2 to Unit) }
          setRetryButtonClickListener { events.accept(3 to Unit) }
          setWriteToSupportButtonClickListener { events.accept(4 to Unit) }
          setRetryButtonVisible(true)
        }
      }
    }
  }

  /**
   * A null value leaves the timer views as they were.
   */
  fun setTimeRemaining(timeRemaining: Long?) {
    timeRemaining?.let {
      val hasTime = it != 0L

      // Seconds are split into minutes and seconds, so 125 gives "02:05"; at 0 the text becomes
      // "00:00" but both timer views are hidden.
      binding.tvTimeRemaining.text = String.format("%02d:%02d", it / 60, it % 60)
      binding.tvTimeRemaining.isVisible = hasTime
      binding.tvTimeRemainingText.isVisible = hasTime
    }
  }

  fun setTexts(textsOnScreen: ConfirmAuthScreen.TextOnScreen) {
    binding.run {
      tvTitle.text = textsOnScreen.title
      tvDesc.text = textsOnScreen.codeSend
      tvTimeRemainingText.text = textsOnScreen.codeRetry
      btnResend.text = textsOnScreen.buttonRetry
    }
  }

  override fun createPresenter(): ConfirmAuthPresenter {
    val schedulers = screenScope!!.getInstance(AppSchedulers::class.java)
    @Suppress("UNCHECKED_CAST")
    val router = screenScope!!.getInstance(Router::class.java) as Router<Route, RouteContext>
    // The wallet model is requested with the "interceptor" name.
    val walletModel = screenScope!!.getInstance(WalletModel::class.java, "interceptor")
    // The screen must have been opened with a ConfirmAuthKey, or this cast throws.
    val key = getScreenKey() as ConfirmAuthKey
    val profileModel = screenScope!!.getInstance(ProfileModel::class.java)
    val configApp = screenScope!!.getInstance(ConfigApp::class.java)
    val dynamicResourceReader = screenScope!!.getInstance(DynamicResourceReader::class.java)
    val resourceReader = screenScope!!.getInstance(ResourceReader::class.java)
    return ConfirmAuthPresenter(
      schedulers,
      router,
      profileModel,
      walletModel,
      key,
      configApp,
      resourceReader,
      dynamicResourceReader
    )
  }

  /**
   * Request code 1 matches the startActivityForResult call made for the consent intent in
   * onRootViewCreated.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Result of the SMS User Consent screen
    if (requestCode == 1) {
      // A denied consent or a missing message sends no event.
      if (resultCode == Activity.RESULT_OK && data != null) {
        val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
        // The whole message body is sent as event 5; the code is not picked out of it here.
        if (message != null) events.accept(5 to message)
      }
    }
  }

  override fun onDestroyView(view: View) {
    super.onDestroyView(view)
    smsCodeVerificator?.let {
      val verificator = it as GoogleSmsCodeVerificator
      try {
        // unregisterReceiver throws if the receiver is not registered, so a failure here is only
        // logged.
        verificator.context.unregisterReceiver(verificator.receiver)
      } catch (e: Exception) {
        Timber.e(e)
      }
    }
  }
}
