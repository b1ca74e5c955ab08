/*
 * Hosts the wallet settings screen. Taps, dialog dismissals, attach callbacks and activity results
 * are posted to events as (code, value) pairs, and each *Intent method filters that stream by code
 * for the presenter. The presenter, built in createPresenter from the screen scope, sends
 * ViewState objects back through render, which passes them to the diff extension on
 * ViewStateDiffDispatcher. That extension compares each state with stateHolderState and redraws
 * only the changed parts: the epoxy list, the two bottom sheets, the snack, the biometric settings
 * launch or the toolbar title. onDestroyView tears down the list controller and both sheets.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.settings

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.airbnb.epoxy.EpoxyModel

import io.reactivex.Observable

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.BiometricAuth
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.biometric.BiometricModel
import ru.ralvodex.friendsclub.domain.biometric.di.DomainBiometricModule
import ru.ralvodex.friendsclub.ui.core.items.Divider1Model
import ru.ralvodex.friendsclub.ui.core.items.Divider1Model_
import ru.ralvodex.friendsclub.ui.core.items.SettingsButtonModelViewModel_
import ru.ralvodex.friendsclub.ui.core.items.SettingsToggleModelViewModel_
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.showSnack
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.WalletSettingsControllerBinding
import ru.ralvodex.friendsclub.ui.wallet.mvi.settings.list.WalletSettingsEpoxyController
import toothpick.config.Module

class WalletSettingsController : ScopedMviController<WalletSettingsScreen.ViewState, WalletSettingsScreen.View, WalletSettingsPresenter>(),
    WalletSettingsScreen.View {

    var epoxyController: WalletSettingsEpoxyController? = null

    var pinDialog: SparBottomSheetDialog? = null
    var autoLoginDialog: SparBottomSheetDialog? = null
    /**
     * Wired back to this controller at construction, so the diff extension can reach
     * stateHolderState, the epoxy controller and the dialog methods.
     */
    val dispatcher = ViewStateDiffDispatcher().also { it.controller = this }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
        WalletSettingsControllerBinding.inflate(inflater, container)

    override fun onRootViewCreated(rootView: View) {
        // The list gets the same events object, so list rows post their codes straight into the
        // stream that the intents filter.
        epoxyController = WalletSettingsEpoxyController(events).also {
            binding.sparRecycler.setController(it)
        }
        binding.sparRecycler.setItemSpacingRes(R.dimen.fcg_vertical_spacing)
        binding.toolbar.setNavigationOnClickListener {
            handleBack()
        }
    }

    /**
     * Casts the generic viewBinding, which comes from createViewBinding, to this screen's binding
     * type.
     */
    val binding: WalletSettingsControllerBinding
        get() = viewBinding as WalletSettingsControllerBinding

    override fun render(viewState: WalletSettingsScreen.ViewState) { dispatcher.diff(viewState) }

    /**
     * screenScope must be non-null when this runs, or the first !! throws; each dependency comes
     * from that scope.
     */
    override fun createPresenter(): WalletSettingsPresenter =
        WalletSettingsPresenter(
            screenScope!!.getInstance(AppSchedulers::class.java),
            scopeName,
            screenScope!!.getInstance(Router::class.java) as Router<Route, RouteContext>,
            screenScope!!.getInstance(DynamicResourceReader::class.java),
            screenScope!!.getInstance(BiometricModel::class.java),
            screenScope!!.getInstance(BiometricAuth::class.java),
            screenScope!!.getInstance(ConfigApp::class.java)
        )

    // Renders everything on the first state, afterwards only the parts that changed
    private fun ViewStateDiffDispatcher.diff(newState: WalletSettingsScreen.ViewState) {
        // The new state is stored before anything is drawn, so the next render compares against
        // it.
        val previousState = controller.stateHolderState
        controller.stateHolderState = newState
        if (previousState == null) {
            controller.epoxyController?.setData(newState.walletSettingsState)
            controller.showPinDialog(newState.pinDialogState)
            controller.showAutoLoginDialog(newState.autoLoginDialogState)
            // A snack is shown only for a non-null value, and dismissing it posts SNACK_DISMISSED
            // to events.
            newState.snackSettingsSuccess?.let {
                controller.showSnack(it.toString(), { controller.events.accept(SNACK_DISMISSED to Unit) })
            }
            controller.openBiometricSettings(newState.openBiometricSettings)
            (controller.binding as WalletSettingsControllerBinding).toolbar.title = newState.toolbar
            return
        }
        // Parts are compared with !=, that is equals, so a part rebuilt with equal content is not
        // redrawn.
        if (newState.walletSettingsState != previousState.walletSettingsState) {
            controller.epoxyController?.setData(newState.walletSettingsState)
        }
        if (newState.pinDialogState != previousState.pinDialogState) {
            controller.showPinDialog(newState.pinDialogState)
        }
        if (newState.autoLoginDialogState != previousState.autoLoginDialogState) {
            controller.showAutoLoginDialog(newState.autoLoginDialogState)
        }
        // A snack appears only when the value changes to a different non-null value. A change back
        // to null shows nothing, and so does an equal value arriving again.
        if (newState.snackSettingsSuccess != previousState.snackSettingsSuccess) {
            newState.snackSettingsSuccess?.let {
                controller.showSnack(it.toString(), { controller.events.accept(SNACK_DISMISSED to Unit) })
            }
        }
        // openBiometricSettings also returns early when the Oneshot is null or its consume()
        // yields null.
        if (newState.openBiometricSettings != previousState.openBiometricSettings) {
            controller.openBiometricSettings(newState.openBiometricSettings)
        }
        if (newState.toolbar != previousState.toolbar) {
            (controller.binding as WalletSettingsControllerBinding).toolbar.title = newState.toolbar
        }
    }

    /**
     * The back press is always reported as handled, and the presenter reacts to it through
     * backPressedIntent.
     */
    override fun handleBack(): Boolean {
        events.accept(BACK to Unit)
        return true
    }

    /**
     * Built from hashCode so that different instances usually get different names; for example, a
     * hash of 12345 gives "12345wallet_settings_scope".
     */
    val scopeName: String = "${hashCode()}${TAG_SCOPE}"

    /**
     * Drops the list controller and dismisses and clears both bottom sheets before the base class
     * destroys the view.
     */
    override fun onDestroyView(view: View) {
        epoxyController = null
        pinDialog?.dismiss()
        pinDialog = null
        autoLoginDialog?.dismiss()
        autoLoginDialog = null
        super.onDestroyView(view)
    }

    /**
     * Returns a new config object on each access. It names this controller's own scopeName as the
     * parent scope and adds the biometric domain module.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig
        get() = object : ScopedMviController.ScopedConfig {
            override val presenterClass: Class<*> = WalletSettingsPresenter::class.java

            override val parentScopeName: String = scopeName

            override val extraModules: List<Module>
                get() = listOf(DomainBiometricModule())

            override fun getLayoutId(): Int = R.layout.wallet_settings_controller
        }

    /**
     * Every attach, including a return to this screen, posts SCREEN_RESUMED.
     */
    override fun onAttach(view: View) {
        events.accept(SCREEN_RESUMED to Unit)
    }

    /**
     * Only the biometric settings request is handled, and any result code counts as a return.
     * Other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == BIOMETRIC_SETTINGS_REQUEST_CODE) {
            events.accept(BIOMETRIC_ENROLL_RETURNED to Unit)
        }
    }

    /**
     * The current sheet is always dismissed first, and a fresh one is built whenever the state is
     * visible. Any change to pinDialogState, even just a title, therefore recreates the sheet, and
     * a hidden state leaves pinDialog null.
     */
    fun showPinDialog(pinDialogState: WalletSettingsScreen.PinDialogState) {
        pinDialog?.dismiss()
        pinDialog = if (pinDialogState.isVisible) {
            val changePinModel = SettingsButtonModelViewModel_().apply {
                id("change_pin")
                iconRes(R.drawable.ic_wallet_svg_t2_key)
                title(pinDialogState.changePinTitle)
                clickListener { _ ->
                    events.accept(CHANGE_PIN to Unit)
                }
            }
            val dividerModel: EpoxyModel<Divider1Model.Holder> = Divider1Model_()
            dividerModel.id("divider")
            val removePinModel = SettingsButtonModelViewModel_().apply {
                id("remove_pin")
                iconRes(R.drawable.ic_wallet_svg_t3_delete)
                title(pinDialogState.remotePinTitle)
                clickListener { _ ->
                    events.accept(DISABLE_PIN to Unit)
                }
            }
            val models = listOf(changePinModel, dividerModel, removePinModel)
            // activity and resources must be non-null here, or the !! throws.
            val builder = SparBottomSheetDialog.Builder(activity!!)
            builder.title = pinDialogState.title
            builder.setContentModels(models)
            builder.padding = intArrayOf(0, resources!!.getDimensionPixelSize(R.dimen.fcg_standard_spacing), 0, 0)
            val dialog = builder.build()
            dialog.setOnDismissListener { events.accept(PIN_DIALOG_DISMISSED to Unit) }
            dialog.show()
            dialog
        } else null
    }

    /**
     * Unlike the PIN sheet, this one is built only when none exists. While it stays visible, later
     * changes to title, description or toggleEnabled do not reach the open sheet. A hidden state
     * dismisses and clears it.
     */
    fun showAutoLoginDialog(autoLoginDialogState: WalletSettingsScreen.AutoLoginDialogState) {
        if (autoLoginDialogState.isVisible) {
            if (autoLoginDialog == null) {
                val toggleModel = SettingsToggleModelViewModel_().apply {
                    id("auto_login_dialog")
                    iconRes(null)
                    title(autoLoginDialogState.toggleTitle)
                    checked(autoLoginDialogState.toggleEnabled)
                    // The new checked value travels as the second element of the pair, and
                    // autoLoginToggledIntent reads it back through filterMapByIndex.
                    checkedChangeListener { _, isChecked ->
                        events.accept(AUTO_LOGIN_TOGGLED to isChecked)
                    }
                }
                val models = listOf(toggleModel)
                val builder = SparBottomSheetDialog.Builder(activity!!)
                builder.title = autoLoginDialogState.title
                builder.setDescription(autoLoginDialogState.description)
                builder.setContentModels(models)
                builder.padding = intArrayOf(0, resources!!.getDimensionPixelSize(R.dimen.fcg_standard_spacing), 0, 0)
                val dialog = builder.build()
                dialog.setOnDismissListener { events.accept(AUTO_LOGIN_DIALOG_DISMISSED to Unit) }
                dialog.show()
                autoLoginDialog = dialog
            }
        } else {
            autoLoginDialog?.dismiss()
            autoLoginDialog = null
        }
    }

    fun openBiometricSettings(state: Oneshot<Unit>?) {
        state?.consume() ?: return
        // On API 28 (P) and later, the fingerprint enrollment screen is opened; older versions get
        // the general security settings instead.
        val target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Intent(Settings.ACTION_FINGERPRINT_ENROLL)
        } else {
            Intent(Settings.ACTION_SECURITY_SETTINGS)
        }
        // The result returns to onActivityResult under BIOMETRIC_SETTINGS_REQUEST_CODE.
        startActivityForResult(target, BIOMETRIC_SETTINGS_REQUEST_CODE)
    }

    /**
     * Unit events are filtered with filterEvents, and events posted with a Boolean, such as
     * AUTO_LOGIN_TOGGLED, with filterMapByIndex.
     */
    override fun screenResumedIntent(): Observable<Unit> = events.filterEvents(SCREEN_RESUMED)

    override fun backPressedIntent(): Observable<Unit> = events.filterEvents(BACK)

    override fun pinDialogDismissedIntent(): Observable<Unit> = events.filterEvents(PIN_DIALOG_DISMISSED)

    override fun disablePinIntent(): Observable<Unit> = events.filterEvents(DISABLE_PIN)

    override fun autoLoginClickedIntent(): Observable<Unit> = events.filterEvents(AUTO_LOGIN_CLICKED)

    override fun autoLoginDialogDismissedIntent(): Observable<Unit> = events.filterEvents(AUTO_LOGIN_DIALOG_DISMISSED)

    override fun autoLoginToggledIntent(): Observable<Boolean> = events.filterMapByIndex(AUTO_LOGIN_TOGGLED)

    /**
     * BIOMETRY_TOGGLED is posted by the list rows, not by this controller.
     */
    override fun biometryToggledIntent(): Observable<Boolean> = events.filterMapByIndex(BIOMETRY_TOGGLED)

    override fun changePinIntent(): Observable<Unit> = events.filterEvents(CHANGE_PIN)

    override fun termsOfUseIntent(): Observable<Unit> = events.filterEvents(TERMS_OF_USE)

    override fun documentsIntent(): Observable<Unit> = events.filterEvents(DOCUMENTS)

    override fun walletTransferIntent(): Observable<Boolean> = events.filterMapByIndex(WALLET_TRANSFER)

    override fun exitIntent(): Observable<Unit> = events.filterEvents(EXIT)

    override fun pinActionIntent(): Observable<Unit> = events.filterEvents(PIN_ACTION)

    override fun snackDismissedIntent(): Observable<Unit> = events.filterEvents(SNACK_DISMISSED)

    override fun returnFromBiometricEnrollIntent(): Observable<Unit> = events.filterEvents(BIOMETRIC_ENROLL_RETURNED)

    /**
     * The state rendered last, compared with the next one.
     */
    var stateHolderState: WalletSettingsScreen.ViewState?
        get() = stateHolder as WalletSettingsScreen.ViewState?
        set(value) {
            // Backed by the base class's stateHolder, so the getter casts; a stored value of any
            // other non-null type would throw ClassCastException.
            stateHolder = value
        }

    companion object {
        private const val TAG_SCOPE = "wallet_settings_scope"
        /**
         * Identifies the biometric settings launch when onActivityResult is called.
         */
        private const val BIOMETRIC_SETTINGS_REQUEST_CODE = 1

        // Event codes; the list sends 1004, 1010, 1013, 1014, 1017 and 1018 itself.
        const val BACK = 1001
        const val CHANGE_PIN = 1002
        const val DISABLE_PIN = 1003
        const val BIOMETRY_TOGGLED = 1004
        const val PIN_DIALOG_DISMISSED = 1005
        const val AUTO_LOGIN_DIALOG_DISMISSED = 1006
        const val SNACK_DISMISSED = 1007
        const val PIN_ACTION = 1010
        /**
         * Posted from onAttach.
         */
        const val SCREEN_RESUMED = 1011
        const val BIOMETRIC_ENROLL_RETURNED = 1012
        const val TERMS_OF_USE = 1013
        const val DOCUMENTS = 1014
        const val EXIT = 1015
        const val WALLET_TRANSFER = 1016
        const val AUTO_LOGIN_CLICKED = 1017
        const val AUTO_LOGIN_TOGGLED = 1018
    }
}
