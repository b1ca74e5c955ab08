/*
 * Drives the wallet settings screen in an MVI loop: getIntents turns view events and
 * biometric-model streams into ScreenAction values, and reduce maps each action plus the previous
 * ViewState to a new ViewState and an optional side-effect lambda. The side effects navigate
 * through the router and persist the biometry and auto-login choices. Some of them also return a
 * follow-up action such as DialogDismissed or ClearOpenBiometry. The pin and biometry rows start
 * as null and are filled only by the PinExistsState and BiometricOption actions coming from the
 * model streams. The injected BiometricModel must be a BiometricModelImpl backed by a
 * BiometricRepositoryImpl, because several streams and effects cast down to reach its repository
 * and result relay.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.settings

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.BiometricAuth
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.biometric.BiometricModel
import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricCase
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricResult
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds
import ru.ralvodex.friendsclub.repositories.biometric.BiometricRepositoryImpl
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.data.storage.persistence.BiometricSettingsPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl

/**
 * scopeName is passed as the RouteContext of every route this presenter pushes.
 */
class WalletSettingsPresenter @Inject constructor(
  schedulers: AppSchedulers,
  private val scopeName: String,
  private val router: Router<Route, RouteContext>,
  private val dynamicResourceReader: DynamicResourceReader,
  val biometricModel: BiometricModel,
  val biometricAuth: BiometricAuth,
  private val configApp: ConfigApp
) : BaseDispatchingMviPresenter<WalletSettingsScreen.View, WalletSettingsScreen.ViewState, ScreenAction>(schedulers) {

  /**
   * All texts are read from dynamicResourceReader once, when the state is created. pinAction and
   * biometry stay null until the model streams report. The pin dialog titles stay empty until a
   * PinAction on the Edit option fills them.
   */
  override fun initialState() = WalletSettingsScreen.ViewState(
    walletSettingsState = WalletSettingsScreen.WalletSettingsState(
      phoneHint = dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_BASE_PHONE_HINT),
      pinAction = null,
      biometry = null,
      autoLoginTitle = dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_BASE_AUTOLOGIN),
      termsOfUseTitle = dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_BASE_OFERTA),
      documentsTitle = dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_BASE_CONTRACTS),
      exitTitle = dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_BASE_EXIT)
    ),
    pinDialogState = WalletSettingsScreen.PinDialogState(isVisible = false, changePinTitle = "", remotePinTitle = "", title = ""),
    autoLoginDialogState = WalletSettingsScreen.AutoLoginDialogState(
      isVisible = false,
      title = dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_AUTOLOGIN_TITLE),
      description = dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_AUTOLOGIN_DESCRIPTION),
      toggleTitle = dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_AUTOLOGIN_TURN_ON_CHECKBOX),
      toggleEnabled = false,
      hasChanges = false
    ),
    openBiometricSettings = null,
    snackSettingsSuccess = null,
    toolbar = dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_BASE_TITTLE)
  )


  /**
   * Each view intent becomes exactly one action. The last four entries are model streams, so
   * reduce also receives pin existence, the stored biometry permission, the stored auto-login flag
   * and successful biometric results without any user input.
   */
  override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
    intent { it.screenResumedIntent() }
      .map { ScreenAction.ReturnToScreen },

    intent { it.backPressedIntent() }
      .map { ScreenAction.BackPressed },

    intent { it.pinDialogDismissedIntent() }
      .map { ScreenAction.DialogDismissed },

    intent { it.disablePinIntent() }
      .map { ScreenAction.DisablePin },

    intent { it.autoLoginClickedIntent() }
      .map { ScreenAction.AutoLoginDialogState(true) },

    intent { it.autoLoginDialogDismissedIntent() }
      .map { ScreenAction.AutoLoginDialogState(false) },

    intent { it.autoLoginToggledIntent() }
      .map { ScreenAction.AutoLoginState(it) },

    intent { it.biometryToggledIntent() }
      .map { ScreenAction.UnlockByBiometry(it) },

    intent { it.changePinIntent() }
      .map { ScreenAction.ChangePin },

    intent { it.termsOfUseIntent() }
      .map { ScreenAction.TermsOfUse },

    intent { it.documentsIntent() }
      .map { ScreenAction.Document },

    intent { it.walletTransferIntent() }
      .map { ScreenAction.WalletTransferPush(it) },

    intent { it.exitIntent() }
      .map { ScreenAction.CloseWallet },

    intent { it.pinActionIntent() }
      .map { ScreenAction.PinAction },

    intent { it.snackDismissedIntent() }
      .map { ScreenAction.SnackDismissed },

    intent { it.returnFromBiometricEnrollIntent() }
      .map { ScreenAction.ReturnFromBiometricEnroll },

    biometricModel.pinExistsState()
      .map { ScreenAction.PinExistsState(it) },

    ((biometricModel as BiometricModelImpl).repository as BiometricRepositoryImpl)
      .getBiometryAllowed()
      .toObservable()
      .map { ScreenAction.BiometricOption(isAllowed = it == 1, isVisible = false) }
      .mergeWithAction {
        // A stored value of 1 maps to isAllowed true and any other value to false, with visibility
        // left false for PinExistsState to decide. checkPinExist is attached to this stream
        // through mergeWithAction.
        biometricModel.checkPinExist()
      },

    biometricModel.isAutoLoginEnabled()
      .map { ScreenAction.AutoLoginState(it) },

    (biometricModel as BiometricModelImpl).resultRelay
      .ofType(BiometricResult.Ok::class.java)
      .map { ScreenAction.BiometricOk }
  )

  /**
   * Every branch returns previousState or a copy of it. Router calls and persistence are deferred
   * into the returned lambda, whose non-null result is the follow-up action.
   */
  override fun reduce(
    previousState: WalletSettingsScreen.ViewState,
    action: ScreenAction
  ): Pair<WalletSettingsScreen.ViewState, (() -> ScreenAction?)?> {
    return when (action) {
      is ScreenAction.ReturnToScreen -> {
        previousState to
          {
            // The state is left as is and this effect returns no action, so the refreshed pin
            // status has to come back through the pinExistsState stream.
            biometricModel.checkPinExist()

            null
          }
      }
      is ScreenAction.PinExistsState -> {
        val walletState = previousState.walletSettingsState
        // A value of 1 gives the Edit option and shows biometry only when biometricState is one of
        // the four listed states. A value of 0 or -1 gives Create and hides biometry, and any
        // other value keeps the row unchanged. Biometry is copied with ?., so it stays null if
        // BiometricOption has not arrived yet.
        val newWalletState = when (action.state){
          1 -> {
            //пин код есть
            walletState.copy(
              pinAction = WalletSettingsScreen.PinActionOption.Edit(
                dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_BASE_EDIT_PASSWORD)
              ),
              biometry = walletState.biometry?.copy(
                isVisible = arrayOf(
                  BiometricAuth.State.BiometryAuthAvailable,
                  BiometricAuth.State.BiometryAvailable,
                  BiometricAuth.State.BiometryEnrolled,
                  BiometricAuth.State.BiometryOptionRestricted
                ).contains(biometricAuth.biometricState())
              )
            )
          }
          0, -1 -> {
            //нет или не удалось прочитать пин код - нет смысла давать доступ к биометрии
            walletState.copy(
              pinAction = WalletSettingsScreen.PinActionOption.Create(
                dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_BASE_TURN_ON_PASSWORD)
              ),
              biometry = walletState.biometry?.copy(isVisible = false)
            )
          }
          else -> {
            walletState
          }
        }
        previousState.copy(walletSettingsState = newWalletState) to null
      }
      is ScreenAction.BiometricOption -> {
        // The whole biometry option is replaced, so isVisible takes the action's value, which from
        // the stream is false. The next PinExistsState then sets visibility again.
        val newWalletState = previousState.walletSettingsState
        previousState.copy(
          walletSettingsState = newWalletState.copy(
            biometry = WalletSettingsScreen.BiometryOption(
              isVisible = action.isVisible,
              title = dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_BASE_BIOMETRIA),
              isEnabled = action.isAllowed
            )
          )
        ) to null
      }
      is ScreenAction.BiometricOk -> {
        // Pops the back stack to the KDAccountSettings route, then re-checks the pin so the
        // options reflect the change just made.
        previousState to
          {
            (router as ConductorAppRouter).popTo(SparRoute.KDAccountSettings)()
            biometricModel.checkPinExist()

            null
          }
      }
      is ScreenAction.BackPressed -> {
        // The pop function is built here during reduce but is invoked only when the effect runs.
        val popToRoot = (router as ConductorAppRouter).popToRoot()
        previousState to {
          popToRoot()

          null
        }
      }
      is ScreenAction.DialogDismissed -> {
        // The titles are cleared along with visibility, so the dialog has empty texts until
        // PinAction fills them again.
        previousState.copy(
          pinDialogState = previousState
            .pinDialogState
            .copy(
              isVisible = false,
              changePinTitle = "",
              remotePinTitle = "",
              title = ""
            )
        ) to null
      }
      is ScreenAction.AutoLoginState -> {

        val dialog = previousState.autoLoginDialogState
        val toggleState = dialog.toggleEnabled
        // hasChanges is sticky. Starting from toggleEnabled false, a stored flag of true from
        // isAutoLoginEnabled gives isChanged true and so hasChanges true. A later toggle back to
        // false keeps hasChanges true until the dialog is reopened. The effect writes the flag for
        // every such action, including the one that carries the stored value.
        val isChanged = toggleState != action.isEnabled


        previousState.copy(
          autoLoginDialogState = dialog.copy(
            toggleEnabled = action.isEnabled,
            hasChanges = dialog.hasChanges || isChanged
          )
        ) to {
          // the flag is written straight into the app preferences
          ((((biometricModel as BiometricModelImpl).repository as BiometricRepositoryImpl)
            .biometricSettingsPersistence as BiometricSettingsPersistenceImpl)
            .preferences as AndroidAppPreferencesImpl)
            .putBoolean("autologin_enabled", action.isEnabled)

          null
        }
      }
      is ScreenAction.AutoLoginDialogState -> {
        val dialog = previousState.autoLoginDialogState
        previousState.copy(
          autoLoginDialogState = dialog.copy(
            isVisible = action.isVisible,
            //resets the "hasChanges" field when the dialog is opened
            hasChanges = if (action.isVisible) {
              false
            } else {
              dialog.hasChanges
            }
          ),
          snackSettingsSuccess = if (!action.isVisible && previousState.autoLoginDialogState.hasChanges){
            // The snack text depends on the previous hasChanges and is chosen only on close. For
            // example, opening, toggling once and closing yields the message, while opening and
            // closing without a toggle yields null.
            val mes = dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_SNAKS_SUCCESS_CHANGE)
            mes
          } else {
            null
          }
        ) to null
      }
      is ScreenAction.ChangePin -> {
        // The navigation command is built now and run by the effect, which then hands back
        // DialogDismissed so the pin dialog is closed and its titles are cleared.
        val newScreen = router.push(SparRoute.KDBiometry(BiometricCase.CHANGE), RouteContext(scopeName))

        previousState to {
          newScreen()

          ScreenAction.DialogDismissed
        }
      }
      is ScreenAction.CloseWallet -> previousState to null
      is ScreenAction.DisablePin -> {
        // Follows the same flow as ChangePin, but with the SWITCH_OFF case.
        val newScreen = router.push(SparRoute.KDBiometry(BiometricCase.SWITCH_OFF), RouteContext(scopeName))

        previousState to {
          newScreen()

          ScreenAction.DialogDismissed
        }
      }
      is ScreenAction.Document -> {
        val url = configApp.documentsUrl
        // Opens the documents link taken from configApp in the agreement-text route.
        val newScreen = router.push(SparRoute.KDAgreementText(url, false), RouteContext(scopeName))
        previousState to {
          newScreen()

          null
        }
      }
      is ScreenAction.PinAction -> {
        val walletState = previousState.walletSettingsState

        // The branch depends on the option set by PinExistsState. Edit opens the pin dialog with
        // its three titles, and Create pushes the biometry route in the SWITCH_ON case. null means
        // no pin status has arrived yet, so nothing happens.
        when (walletState.pinAction) {
          is WalletSettingsScreen.PinActionOption.Edit -> {
            previousState.copy(
              pinDialogState = previousState.pinDialogState.copy(
                isVisible = true,
                changePinTitle = dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_PASSWORD_BASE_CHANGE),
                remotePinTitle = dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_PASSWORD_BASE_DISABLE),
                title = dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_PASSWORD_BASE_TITLE)
              )
            ) to null
          }
          is WalletSettingsScreen.PinActionOption.Create -> {
            val newScreen = router.push(SparRoute.KDBiometry(BiometricCase.SWITCH_ON), RouteContext(scopeName))

            previousState to {
              newScreen()

              null
            }
          }
          null -> {
            previousState to null
          }
        }
      }
      is ScreenAction.TermsOfUse -> {
        val url = configApp.termsOfUseUrl
        // Follows the same flow as Document, using the terms-of-use link.
        val newScreen = router.push(SparRoute.KDAgreementText(url, false), RouteContext(scopeName))
        previousState to {
          newScreen()

          null
        }
      }
      is ScreenAction.WalletTransferPush -> {
        previousState to null
      }
      is ScreenAction.UnlockByBiometry -> {
        //if utility method is allowed - just change state to given value
        //if not allowed -> redirect to the actions to push biometric screen
        val isBiometricsAllowed = arrayOf(
          BiometricAuth.State.BiometryAuthAvailable,
          BiometricAuth.State.BiometryEnrolled,
          BiometricAuth.State.BiometryOptionRestricted
        ).contains(biometricAuth.biometricState())

        // Disabling always takes this branch whatever the sensor state, and so does enabling when
        // biometricState is in the list above. BiometryAvailable is not in this list, unlike in
        // PinExistsState, so enabling while in that state goes to the else branch.
        if (isBiometricsAllowed || (!isBiometricsAllowed && !action.enabled)){
          val walletState = previousState.walletSettingsState
          val newWalletState = walletState.copy(
            biometry = walletState.biometry?.copy(isEnabled = action.enabled)
          )
          previousState.copy(
            walletSettingsState = newWalletState
          ) to {
            // Only this branch persists the user's choice through the model.
            biometricModel.setBiometryAllowed(action.enabled)
            null
          }
        } else {
          val walletState = previousState.walletSettingsState
          val newWalletState = walletState.copy(
            biometry = walletState.biometry?.copy(isEnabled = action.enabled)
          )
          // The toggle is shown as enabled without being persisted, and openBiometricSettings
          // carries a one-shot signal for the view. The ClearOpenBiometry follow-up then resets
          // the signal to null, so later states do not repeat it.
          previousState.copy(
            walletSettingsState = newWalletState,
            openBiometricSettings = Oneshot(Unit)
          ) to { ScreenAction.ClearOpenBiometry }
        }
      }
      is ScreenAction.ClearOpenBiometry -> {
        previousState.copy(openBiometricSettings = null) to null
      }
      is ScreenAction.ReturnFromBiometricEnroll -> {
        // If biometricState now falls in the allowed list, the option is enabled and persisted as
        // true. Otherwise it is shown as disabled in the state only, and nothing is stored.
        val isBiometricsAllowed = arrayOf(
          BiometricAuth.State.BiometryAuthAvailable,
          BiometricAuth.State.BiometryEnrolled,
          BiometricAuth.State.BiometryOptionRestricted
        ).contains(biometricAuth.biometricState())

        if (isBiometricsAllowed){
          val walletState = previousState.walletSettingsState
          val newWalletState = walletState.copy(
            biometry = walletState.biometry?.copy(isEnabled = true)
          )
          previousState.copy(
            walletSettingsState = newWalletState
          ) to {
            biometricModel.setBiometryAllowed(true)
            null
          }
        } else {
          val walletState = previousState.walletSettingsState
          val newWalletState = walletState.copy(
            biometry = walletState.biometry?.copy(isEnabled = false)
          )
          previousState.copy(
            walletSettingsState = newWalletState
          ) to null
        }
      }
      is ScreenAction.SnackDismissed -> {
        // Clears the success message so later states no longer carry it.
        previousState.copy(snackSettingsSuccess = null) to null
      }
    }
  }
}
