package ru.ralvodex.friendsclub.ui.wallet.mvi.settings

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.airbnb.epoxy.EpoxyModel

import app.relay.RelayEvents

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.BiometricAuth
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Router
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

/**
 * Renders WalletSettingsScreen.ViewState and turns list clicks, dialog events and lifecycle
 * callbacks into relay events for the presenter.
 */
class WalletSettingsController : ScopedMviController<WalletSettingsScreen.ViewState, WalletSettingsScreen.View, WalletSettingsPresenter>(),
    WalletSettingsScreen.View {

    var epoxyController: WalletSettingsEpoxyController? = null

    /**
     * Kept so the next state can dismiss or replace the open dialog. It is cleared in
     * onDestroyView.
     */
    var pinDialog: SparBottomSheetDialog? = null
    var autoLoginDialog: SparBottomSheetDialog? = null
    /**
     * Wired at construction so that controller is already set when render() first runs.
     */
    val dispatcher = ViewStateDiffDispatcher().also { it.controller = this }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
        WalletSettingsControllerBinding.inflate(inflater, container)

    override fun onRootViewCreated(rootView: View) {
        epoxyController = WalletSettingsEpoxyController(rxRelay).also {
            (binding as WalletSettingsControllerBinding).sparRecycler.setController(it)
        }
        (binding as WalletSettingsControllerBinding).sparRecycler.setItemSpacingRes(R.dimen.fcg_vertical_spacing)
        (binding as WalletSettingsControllerBinding).toolbar.setNavigationOnClickListener {
            handleBack()
        }
    }

    override fun render(viewState: WalletSettingsScreen.ViewState) { dispatcher.diff(viewState) }

    override fun createPresenter(): WalletSettingsPresenter =
        WalletSettingsPresenter(
            scope!!.getInstance(AppSchedulers::class.java),
            scopeName,
            scope!!.getInstance(Router::class.java),
            scope!!.getInstance(DynamicResourceReader::class.java),
            scope!!.getInstance(BiometricModel::class.java),
            scope!!.getInstance(BiometricAuth::class.java),
            scope!!.getInstance(ConfigApp::class.java)
        )

    // Renders everything on the first state, afterwards only the parts that changed
    private fun ViewStateDiffDispatcher.diff(newState: WalletSettingsScreen.ViewState) {
        val previousState = previousViewState
        if (previousState == null) {
            controller.epoxyController?.setData(newState.walletSettingsState)
            controller.showPinDialog(newState.pinDialogState)
            controller.showAutoLoginDialog(newState.autoLoginDialogState)
            newState.snackSettingsSuccess?.let {
                controller.showSnack(it.toString(), { controller.rxRelay.emit(ScreenAction.SnackDismissed) })
            }
            controller.openBiometricSettings(newState.openBiometricSettings)
            (controller.binding as WalletSettingsControllerBinding).toolbar.title = newState.toolbar
            return
        }
        if (newState.walletSettingsState != previousState.walletSettingsState) {
            controller.epoxyController?.setData(newState.walletSettingsState)
        }
        if (newState.pinDialogState != previousState.pinDialogState) {
            controller.showPinDialog(newState.pinDialogState)
        }
        if (newState.autoLoginDialogState != previousState.autoLoginDialogState) {
            controller.showAutoLoginDialog(newState.autoLoginDialogState)
        }
        // A snack shows only when the value changes to a non-null one. The same value twice in a
        // row shows once, and a change to null shows nothing.
        if (newState.snackSettingsSuccess != previousState.snackSettingsSuccess) {
            newState.snackSettingsSuccess?.let {
                controller.showSnack(it.toString(), { controller.rxRelay.emit(ScreenAction.SnackDismissed) })
            }
        }
        // Calls only on a change. openBiometricSettings itself ignores a null Oneshot or null
        // data.
        if (newState.openBiometricSettings != previousState.openBiometricSettings) {
            controller.openBiometricSettings(newState.openBiometricSettings)
        }
        if (newState.toolbar != previousState.toolbar) {
            (controller.binding as WalletSettingsControllerBinding).toolbar.title = newState.toolbar
        }
    }

    override fun handleBack(): Boolean {
        // Always returns true, so this controller consumes every back press and leaves navigation
        // to the relay event.
        RelayEvents.send(1001, Unit, rxRelay)
        return true
    }

    /**
     * Built from this instance's hashCode and TAG_SCOPE. It is used both as the presenter's scope
     * name and as the parent scope name.
     */
    val scopeName: String = "${hashCode()}${TAG_SCOPE}"

    /**
     * Drops the view-bound epoxy controller and dialogs before the base class tears the view down.
     */
    override fun onDestroyView(view: View) {
        epoxyController = null
        pinDialog = null
        autoLoginDialog = null
        super.onDestroyView(view)
    }

    override fun createScopedConfig(): ScopedMviController.ScopedConfig {
        return object : ScopedMviController.ScopedConfig {
            override fun getPresenterClass(): Class<*> = WalletSettingsPresenter::class.java

            override fun getParentScopeName(): String = scopeName

            override val extraModules: List<Any>
                get() = listOf(DomainBiometricModule())

            override fun getLayoutId(): Int = R.layout.wallet_settings_controller
        }
    }

    override fun onAttach(view: View) {
        // Sent on every attach, including when the user returns from another screen.
        RelayEvents.send(1011, Unit, rxRelay)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this request is handled. resultCode and data are ignored, so even a cancelled
        // settings screen triggers the event.
        if (requestCode == BIOMETRIC_SETTINGS_REQUEST_CODE) {
            RelayEvents.send(1012, Unit, rxRelay)
        }
    }

    fun showPinDialog(pinDialogState: WalletSettingsScreen.PinDialogState) {
        // The open dialog is dismissed and a new one is built, so every pinDialogState change
        // recreates it. The old dialog still has its dismiss listener when dismissed here.
        pinDialog?.dismiss()
        pinDialog = if (pinDialogState.isVisible) {
            val changePinModel = SettingsButtonModelViewModel_().apply {
                id("change_pin")
                iconRes(R.drawable.ic_wallet_svg_t2_key)
                title(pinDialogState.changePinTitle)
                clickListener { view, _ ->
                    rxRelay.emit(ScreenAction.ChangePin)
                }
            }
            val dividerModel: EpoxyModel<Divider1Model.Holder> = Divider1Model_()
            dividerModel.id("divider")
            val removePinModel = SettingsButtonModelViewModel_().apply {
                id("remove_pin")
                iconRes(R.drawable.ic_wallet_svg_t3_delete)
                title(pinDialogState.remotePinTitle)
                clickListener { view, _ ->
                    rxRelay.emit(ScreenAction.DisablePin)
                }
            }
            val models = listOf(changePinModel, dividerModel, removePinModel)
            val builder = SparBottomSheetDialog.Builder(activity!!)
            builder.title = pinDialogState.title
            builder.models(models)
            builder.padding = intArrayOf(0, resources!!.getDimensionPixelSize(R.dimen.fcg_standard_spacing), 0, 0)
            val dialog = builder.build()
            dialog.setOnDismissListener { rxRelay.emit(ScreenAction.DialogDismissed) }
            dialog.show()
            dialog
        } else null
    }

    fun showAutoLoginDialog(autoLoginDialogState: WalletSettingsScreen.AutoLoginDialogState) {
        // Unlike the PIN dialog, this one is built once and kept while visible. Later changes to
        // titles or toggleEnabled do not update an open dialog.
        if (autoLoginDialogState.isVisible) {
            if (autoLoginDialog == null) {
                val toggleModel = SettingsToggleModelViewModel_().apply {
                    id("auto_login_dialog")
                    iconRes(null)
                    title(autoLoginDialogState.toggleTitle)
                    checked(autoLoginDialogState.toggleEnabled)
                    // The checked value is emitted as an AutoLoginDialogState action.
                    checkedChangeListener { _, isChecked ->
                        rxRelay.emit(ScreenAction.AutoLoginDialogState(isChecked))
                    }
                }
                val models = listOf(toggleModel)
                val builder = SparBottomSheetDialog.Builder(activity!!)
                builder.title = autoLoginDialogState.title
                builder.description(autoLoginDialogState.description)
                builder.models(models)
                builder.padding = intArrayOf(0, resources!!.getDimensionPixelSize(R.dimen.fcg_standard_spacing), 0, 0)
                val dialog = builder.build()
                dialog.setOnDismissListener { rxRelay.emit(ScreenAction.DialogDismissed) }
                dialog.show()
                autoLoginDialog = dialog
            }
        } else {
            // Cleared so that the next visible state builds a fresh dialog.
            autoLoginDialog?.dismiss()
            autoLoginDialog = null
        }
    }

    fun openBiometricSettings(state: Oneshot<Unit>?) {
        // Nothing opens when the state or its data is null.
        state?.data ?: return
        // API 28 and later open fingerprint enrollment. Older versions fall back to the general
        // security settings.
        val target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Intent(Settings.ACTION_FINGERPRINT_ENROLL)
        } else {
            Intent(Settings.ACTION_SECURITY_SETTINGS)
        }
        startActivityForResult(target, BIOMETRIC_SETTINGS_REQUEST_CODE)
    }

    companion object {
        private const val TAG_SCOPE = "wallet_settings_scope"
        /**
         * Must match the check in onActivityResult; no other request uses it.
         */
        private const val BIOMETRIC_SETTINGS_REQUEST_CODE = 1
    }
}
