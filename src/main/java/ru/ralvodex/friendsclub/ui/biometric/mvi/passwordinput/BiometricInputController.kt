/*
 * Drives the PIN and biometric entry screen. It binds the layout, turns taps, dialog buttons and
 * activity results into intent streams for the presenter, and applies each new view state to the
 * views. Dialog buttons, the back button and the return from settings push numbered events into
 * events, and each intent method filters one number back out, so the number sent and the number
 * filtered must match. render compares each state with the one kept in stateHolder and updates
 * only the fields that changed, applying every field on the first state. The digit subscription
 * and both dialogs created while the view lives are released in onDestroyView.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import toothpick.config.Module
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.getParentScope
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.entities.biometric.Message
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletInterceptorModule
import ru.ralvodex.friendsclub.ui.biometric.mvi.R
import ru.ralvodex.friendsclub.ui.biometric.mvi.databinding.BiometricControllerBinding
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.messagestate.MessageState
import ru.ralvodex.friendsclub.ui.biometric.mvi.pinview.PinView
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.createAlertDialogBuilder
import ru.ralvodex.friendsclub.ui.core.views.NumericBoardView

/**
 * Serves as its own BiometricInputScreen.View, so the intent methods below are read from this same
 * instance.
 */
internal class BiometricInputController :
  ScopedMviController<BiometricInputScreen.ViewState, BiometricInputScreen.View, BiometricInputPresenter>(),
  BiometricInputScreen.View {

  /**
   * Must be assigned in onRootViewCreated before bioAuthResultIntent or startBioAuth runs,
   * otherwise Kotlin throws UninitializedPropertyAccessException.
   */
  private lateinit var bioAuthHelper: BioAuthHelper

  /**
   * Dialog currently shown by showEnrollDialog, null when hidden; it is kept so that a later state
   * or onDestroyView can dismiss it.
   */
  private var enrollDialog: AlertDialog? = null

  /**
   * The presenter made by createPresenter; typed digits go straight into its inputRelay.
   */
  private var presenter: BiometricInputPresenter? = null
  /**
   * Subscription that forwards numeric board digits to the presenter; it is disposed and cleared
   * in onDestroyView.
   */
  private var digitsDisposable: Disposable? = null
  /**
   * Dialog currently shown by showSettingsDialog, null when hidden, handled the same way as
   * enrollDialog.
   */
  private var settingsDialog: AlertDialog? = null

  /**
   * render applies changes through this dispatcher's controller, which is set here to this
   * instance.
   */
  private val viewStateDispatcher = ViewStateDiffDispatcher().apply { controller = this@BiometricInputController }

  /**
   * Tells the scoped base class which presenter to build, which layout to use and what to add to
   * the screen's dependency scope.
   */
  override val scopedConfig: ScopedMviController.ScopedConfig =
    object : ScopedMviController.ScopedConfig {
      override val presenterClass: Class<*> = BiometricInputPresenter::class.java
      override fun getLayoutId() = R.layout.biometric_controller
      // The getter builds new module instances on every read.
      override val extraModules: List<Module> get() = listOf(
        DomainWalletModule(),
        WalletInterceptorModule()
      )

      // Makes BiometricInputScreen.Params available to the presenter, built from the screen key's
      // case and the parent scope.
      override val moduleBindings: ToothpickModuleBindings
        get() = object : ToothpickModuleBindings {
          override fun bindInto(module: Module) {
            // The screen key must be a BiometricInputKey, otherwise this cast throws
            // ClassCastException.
            val key = getScreenKey() as BiometricInputKey
            module
              .bind(BiometricInputScreen.Params::class.java)
              .toInstance(BiometricInputScreen.Params(key.case, getParentScope()))
          }
        }
    }

  // Binds the layout's views; the first missing one is reported by its resource name.
  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
    val view = inflater.inflate(R.layout.biometric_controller, container, false)
    // Holds the id of the lookup in progress and is advanced before each lookup. If the fourth
    // lookup returns null, it still holds the fourth id, and that id is the one reported below.
    var missingId = 2131362019
    val backButton = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362019)
    if (backButton != null) {
      missingId = 2131362075
      val biometricErrorMessage = ViewBindings.findChildViewById<TextView>(view, 2131362075)
      if (biometricErrorMessage != null) {
        missingId = 2131362076
        val biometricNormalMessage = ViewBindings.findChildViewById<TextView>(view, 2131362076)
        if (biometricNormalMessage != null) {
          missingId = 2131362077
          val biometricTitle = ViewBindings.findChildViewById<TextView>(view, 2131362077)
          if (biometricTitle != null) {
            missingId = 2131363179
            val numericBoard = ViewBindings.findChildViewById<NumericBoardView>(view, 2131363179)
            if (numericBoard != null) {
              missingId = 2131363319
              val pinView = ViewBindings.findChildViewById<PinView>(view, 2131363319)
              if (pinView != null) {
                // The inflated root must be a ConstraintLayout, otherwise this cast throws.
                return BiometricControllerBinding(
                  view as ConstraintLayout,
                  backButton,
                  biometricErrorMessage,
                  biometricNormalMessage,
                  biometricTitle,
                  numericBoard,
                  pinView
                )
              }
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onRootViewCreated(rootView: android.view.View) {
    // Throws if the controller has no activity, and the host activity must be a FragmentActivity.
    bioAuthHelper = BioAuthHelper(activity!! as FragmentActivity)
    binding.backButton.setOnClickListener { handleBack() }
    // Digits typed before createPresenter has stored a presenter are dropped, because of the safe
    // call.
    digitsDisposable = binding.numericBoard.digitClicks().subscribe { digit -> presenter?.inputRelay?.accept(digit) }
  }

  /**
   * Always returns true, so the back press stops here; the presenter sees it as event 1007 through
   * backPressIntent.
   */
  override fun handleBack(): Boolean {
    events.accept(1007 to Unit)
    return true
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Any return from request code 1 (enrollment or security settings) is reported, whatever
    // the result code, since those screens do not finish with an OK result.
    if (requestCode == 1) {
      events.accept(1011 to Unit)
    }
  }

  override fun render(viewState: BiometricInputScreen.ViewState) {
    // This value is null only on the first render, and it is read before stateHolder is
    // overwritten so that the two states can be compared.
    val previousState = (stateHolder as BiometricInputScreen.ViewState?)
    stateHolder = viewState
    val target = viewStateDispatcher.controller
    // With no earlier state there is nothing to compare against, so every field is applied.
    if (previousState == null) {
      target.binding.pinView.setFilledCount(viewState.inputPasswordCharCount)
      target.showMessage(viewState.messageState)
      target.setBackspaceState(viewState.backspaceState)
      target.startBioAuth(viewState.startBioAuth)
      target.showEnrollDialog(viewState.isAllowBiometryDialogVisible)
      target.showSettingsDialog(viewState.isAddBiometryDialogVisible)
      target.openFingerprintEnrollment(viewState.openBiometrySetting)
      val forgotPasswordText = viewState.forgotPasswordText
      if (forgotPasswordText != null) {
        target.binding.numericBoard.setActionButton(forgotPasswordText)
      } else {
        target.binding.numericBoard.clearAction()
      }
      val pinError = viewState.pinError
      // The error is shown only when consume yields a value.
      if (pinError != null && pinError.consume() != null) {
        target.binding.pinView.showError()
      }
    } else {
      val inputPasswordCharCount = viewState.inputPasswordCharCount
      val pinError = viewState.pinError
      val forgotPasswordText = viewState.forgotPasswordText
      val openBiometrySetting = viewState.openBiometrySetting
      val startBioAuth = viewState.startBioAuth
      val messageState = viewState.messageState
      // If only the count changes from 3 to 4, this is the only branch that runs, calling
      // setFilledCount(4).
      if (inputPasswordCharCount != previousState.inputPasswordCharCount) {
        target.binding.pinView.setFilledCount(inputPasswordCharCount)
      }
      if (messageState != previousState.messageState) {
        target.showMessage(messageState)
      }
      val backspaceState = viewState.backspaceState
      if (backspaceState != previousState.backspaceState) {
        target.setBackspaceState(backspaceState)
      }
      // Oneshot fields are compared by equals. When they differ, startBioAuth still opens a prompt
      // only if consume yields a source.
      if (startBioAuth != previousState.startBioAuth) {
        target.startBioAuth(startBioAuth)
      }
      val isAllowBiometryDialogVisible = viewState.isAllowBiometryDialogVisible
      if (isAllowBiometryDialogVisible != previousState.isAllowBiometryDialogVisible) {
        target.showEnrollDialog(isAllowBiometryDialogVisible)
      }
      val isAddBiometryDialogVisible = viewState.isAddBiometryDialogVisible
      if (isAddBiometryDialogVisible != previousState.isAddBiometryDialogVisible) {
        target.showSettingsDialog(isAddBiometryDialogVisible)
      }
      if (openBiometrySetting != previousState.openBiometrySetting) {
        target.openFingerprintEnrollment(openBiometrySetting)
      }
      if (forgotPasswordText != previousState.forgotPasswordText) {
        if (forgotPasswordText != null) {
          target.binding.numericBoard.setActionButton(forgotPasswordText)
        } else {
          target.binding.numericBoard.clearAction()
        }
      }
      // A changed error shows the error only if consume yields a value, as on the first render.
      if (pinError != previousState.pinError) {
        if (pinError != null && pinError.consume() != null) {
          target.binding.pinView.showError()
        }
      }
    }
  }

  override fun showBiometryDialogIntent(): Observable<Unit> = events.filterEvents(1013)

  /**
   * This intent and restorePinIntent come straight from the numeric board rather than from events,
   * so the binding must exist when they are requested.
   */
  override fun deletePressIntent(): Observable<Unit> = binding.numericBoard.backspaceClicks()

  override fun backPressIntent(): Observable<Unit> = events.filterEvents(1007)

  override fun restorePinIntent(): Observable<Unit> = binding.numericBoard.actionClicks()

  override fun biometricDialogPositiveIntent(): Observable<Unit> = events.filterEvents(1008)

  override fun biometricDialogNegativeIntent(): Observable<Unit> = events.filterEvents(1009)

  override fun addBiometryDialogPositiveIntent(): Observable<Unit> = events.filterEvents(1010)

  override fun addBiometryDialogNegativeIntent(): Observable<Unit> = events.filterEvents(1012)

  override fun addBiometryDialogDismissIntent(): Observable<Unit> = events.filterEvents(1014)

  override fun returnFromBiometricEnrollIntent(): Observable<Unit> = events.filterEvents(1011)

  /**
   * Reshapes each result the helper emits into a pair of source and result for the presenter.
   */
  override fun bioAuthResultIntent(): Observable<Pair<BioAuthSource, BioAuthResult>> =
    bioAuthHelper.relay.map { it.source to it.result }

  /**
   * screenScope must be set by now or the !! throws. The presenter is also stored so that
   * onRootViewCreated can forward digits to it.
   */
  override fun createPresenter(): BiometricInputPresenter =
    screenScope!!.getInstance(BiometricInputPresenter::class.java).also { presenter = it }

  /**
   * VISIBLE and ALTERNATE both show the backspace and differ only in the action image. HIDDEN only
   * hides the backspace and leaves the action image as it was.
   */
  private fun setBackspaceState(backspaceState: BiometricInputScreen.BackspaceState) {
    with(binding.numericBoard) {
      when (backspaceState) {
        BiometricInputScreen.BackspaceState.VISIBLE -> {
          setBackspaceVisibility(true)
          setActionImage(2131231324)
        }
        BiometricInputScreen.BackspaceState.ALTERNATE -> {
          setBackspaceVisibility(true)
          setActionImage(2131231470)
        }
        BiometricInputScreen.BackspaceState.HIDDEN -> {
          setBackspaceVisibility(false)
        }
      }
    }
  }

  /**
   * The title is always updated. At most one of the two message views is visible afterwards, and
   * only the visible one gets new text. NoMessage hides both.
   */
  private fun showMessage(messageState: MessageState) {
    binding.biometricTitle.text = messageState.title
    when (val message = messageState.message) {
      is Message.NoMessage -> {
        binding.biometricErrorMessage.isVisible = false
        binding.biometricNormalMessage.isVisible = false
      }
      is Message.Normal -> {
        binding.biometricNormalMessage.isVisible = true
        binding.biometricErrorMessage.isVisible = false
        binding.biometricNormalMessage.text = message.text
      }
      is Message.Error -> {
        binding.biometricNormalMessage.isVisible = false
        binding.biometricErrorMessage.isVisible = true
        binding.biometricErrorMessage.text = message.text
      }
    }
  }

  /**
   * Opens a prompt only when consume yields a source. The prompt accepts weak biometrics, needs no
   * extra confirmation and has a negative button, and its outcome returns through
   * bioAuthHelper.relay to bioAuthResultIntent.
   */
  private fun startBioAuth(startBioAuth: Oneshot<BioAuthSource?>) {
    val startCase = startBioAuth.consume()
    if (startCase != null) {
      val promptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle(resources!!.getString(2131952042))
        .setSubtitle(resources!!.getString(2131952039))
        .setConfirmationRequired(false)
        .setNegativeButtonText(resources!!.getString(2131952040))
        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
        .build()
      bioAuthHelper.getAuth(startCase, promptInfo)
    }
  }

  /**
   * Acts only for a non-null Oneshot whose consume yields a value. On API 28 (P) and above it
   * opens fingerprint enrollment, and below that the general security settings.
   */
  private fun openFingerprintEnrollment(oneshot: Oneshot<Unit>?) {
    if (oneshot != null && oneshot.consume() != null) {
      val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Intent(Settings.ACTION_FINGERPRINT_ENROLL)
      } else {
        Intent(Settings.ACTION_SECURITY_SETTINGS)
      }
      // Request code 1 is checked again in onActivityResult.
      startActivityForResult(intent, 1)
    }
  }

  /**
   * Any earlier dialog is dismissed first, so repeated true states never stack dialogs. The dialog
   * cannot be cancelled, so only its buttons close it. They send 1008 and 1009, which
   * biometricDialogPositiveIntent and biometricDialogNegativeIntent filter.
   */
  private fun showEnrollDialog(show: Boolean) {
    enrollDialog?.dismiss()
    enrollDialog = when (show) {
      true -> createAlertDialogBuilder(activity!!)
        .setTitle(R.string.biometric_driver_switch_registration_message_title)
        .setMessage(R.string.biometric_driver_registration_enrollment_message_title)
        .setCancelable(false)
        .setPositiveButton(2131953655) { _, _ -> events.accept(1008 to Unit) }
        .setNegativeButton(2131952795) { _, _ -> events.accept(1009 to Unit) }
        .show()
      else -> null
    }
  }

  /**
   * Works like showEnrollDialog. Its buttons send 1010 and 1012, which
   * addBiometryDialogPositiveIntent and addBiometryDialogNegativeIntent filter.
   */
  private fun showSettingsDialog(show: Boolean) {
    settingsDialog?.dismiss()
    settingsDialog = when (show) {
      true -> createAlertDialogBuilder(activity!!)
        .setTitle(R.string.biometric_driver_switch_registration_message_title)
        .setMessage(R.string.biometric_driver_registration_settings_message_title)
        .setCancelable(false)
        .setPositiveButton(2131953301) { _, _ -> events.accept(1010 to Unit) }
        .setNegativeButton(2131951685) { _, _ -> events.accept(1012 to Unit) }
        .show()
      else -> null
    }
  }

  /**
   * Casts the base class's viewBinding to the type built in createViewBinding.
   */
  private val binding: BiometricControllerBinding
    get() = viewBinding as BiometricControllerBinding

  /**
   * Releases the digit subscription and both dialogs, and clears the fields so that a new view
   * starts without them, before the base class finishes teardown.
   */
  override fun onDestroyView(view: android.view.View) {
    digitsDisposable?.dispose()
    digitsDisposable = null

    enrollDialog?.dismiss()
    enrollDialog = null

    settingsDialog?.dismiss()
    settingsDialog = null

    super.onDestroyView(view)
  }
}
