/*
 * Drives the password entry screen for the authentication scenarios carried by PasswordInputKey,
 * binding a scenario-specific presenter delegate into the screen's DI scope and building the
 * presenter from that scope. User actions are pushed into the shared events relay as index-tagged
 * pairs, and each intent observable picks out one index, so the numbers used in listeners must
 * match those in the intent declarations. View states from the presenter come back through render,
 * which applies only the fields that differ from the previously stored state. The confirmation
 * dialog is tracked in errorDialog so that render can hide it and closing the scope dismisses it.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import com.jakewharton.rxbinding2.widget.textChanges
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.entities.authentication.AuthScenarioType
import ru.ralvodex.friendsclub.domain.onboardings.ModelOnboardings
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.authentication.mvi.R
import ru.ralvodex.friendsclub.ui.authentication.mvi.databinding.PasswordInputControllerBinding
import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.delegates.PasswordInputLoginDelegate
import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.delegates.PasswordInputPresenterDelegate
import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.delegates.PasswordInputRecoveryDelegate
import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.delegates.PasswordInputRegistrationDelegate
import ru.ralvodex.friendsclub.ui.core.utils.createAlertDialogBuilder
import ru.ralvodex.friendsclub.ui.core.utils.showErrorMessage
import toothpick.config.Module

class PasswordInputController() :
    ScopedMviController<PasswordInputScreen.ViewState, PasswordInputScreen.View, PasswordInputPresenter>(),
    PasswordInputScreen.View {

    /**
     * Its controller is pointed back at this instance in init, and render reaches every view
     * through it.
     */
    private val viewStateDispatcher: ViewStateDiffDispatcher

    /**
     * Holds the confirmation dialog while it is shown, otherwise null; it is cleared by the
     * dialog's dismiss listener, by render hiding it and by closeScope.
     */
    private var errorDialog: AlertDialog? = null

    init {
        viewStateDispatcher = ViewStateDiffDispatcher()
        viewStateDispatcher.controller = this
    }

    /**
     * Cast of the base class's binding, which createViewBinding creates as this type.
     */
    val binding: PasswordInputControllerBinding
        get() = viewBinding as PasswordInputControllerBinding

    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedConfig {
        override val presenterClass: Class<*> = PasswordInputPresenter::class.java

        // Chooses the PasswordInputPresenterDelegate implementation from the key's scenario:
        // Registration gets the registration delegate, Login gets the login delegate, and
        // PasswordRecovery and TwoFactorAuth share the recovery delegate, each bound as a
        // singleton in the screen scope.
        override val moduleBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    val scenario = (getScreenKey() as PasswordInputKey).scenarioType
                    when (scenario) {
                        AuthScenarioType.Registration ->
                            module.bind(PasswordInputPresenterDelegate::class.java)
                                .to(PasswordInputRegistrationDelegate::class.java)
                                .singleton()
                        AuthScenarioType.Login ->
                            module.bind(PasswordInputPresenterDelegate::class.java)
                                .to(PasswordInputLoginDelegate::class.java)
                                .singleton()
                        AuthScenarioType.PasswordRecovery, AuthScenarioType.TwoFactorAuth ->
                            module.bind(PasswordInputPresenterDelegate::class.java)
                                .to(PasswordInputRecoveryDelegate::class.java)
                                .singleton()
                    }
                }
            }

        // Installs the profile domain module alongside, so ProfileModel can be resolved in
        // createPresenter.
        override val extraModules: List<Module> get() {
            return listOf(
                DomainProfileModule()
            )
        }
    }

    override fun createPresenter(): PasswordInputPresenter {
        // The screen's own scope, where the delegate and DomainProfileModule are installed.
        val scope = screenScope
        // Every dependency comes from the screen scope; if the scope is null, the first !! throws
        // before the presenter is built.
        val schedulers = scope!!.getInstance(AppSchedulers::class.java)
        val profileModel = scope!!.getInstance(ProfileModel::class.java)
        val presenterDelegate = scope!!.getInstance(PasswordInputPresenterDelegate::class.java)
        // Unchecked cast, because the scope hands out the raw Router type.
        val router = scope!!.getInstance(Router::class.java) as Router<Route, RouteContext>
        val analyticsService = scope!!.getInstance(AnalyticsService::class.java)
        val onboardingModel = scope!!.getInstance(ModelOnboardings::class.java)
        val key = getScreenKey() as PasswordInputKey
        return PasswordInputPresenter(
            schedulers,
            profileModel,
            presenterDelegate,
            router,
            analyticsService,
            onboardingModel,
            key
        )
    }

    /**
     * Always consumes the system back press and turns it into event 0, the same event the toolbar
     * navigation emits, so the presenter decides what back does.
     */
    override fun handleBack(): Boolean = true.also { events.accept(0 to Unit) }

    override val passwordTextIntent: Observable<String>
        get() = binding.passwordEdittext.textChanges().skipInitialValue().map { it.toString() }
    /**
     * Index 1 is emitted by both the send button and the keyboard editor action.
     */
    override val sendPasswordIntent: Observable<Unit> = events.filterEvents(1)
    override val backIntent: Observable<Unit> = events.filterEvents(0)
    /**
     * Indices 2 and 3 come from the confirmation dialog's positive button and from its dismissal.
     */
    override val backConfirmationButtonIntent: Observable<Unit> = events.filterEvents(2)
    override val dismissBackConfirmationIntent: Observable<Unit> = events.filterEvents(3)
    /**
     * Index 4 is emitted when the shown error message is dismissed.
     */
    override val dismissPasswordErrorIntent: Observable<Unit> = events.filterEvents(4)
    override val recoveryIntent: Observable<Unit> = events.filterEvents(5)
    override val noPasswordIntent: Observable<Unit> = events.filterEvents(6)

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return PasswordInputControllerBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        val scenarioType = (getScreenKey() as PasswordInputKey).scenarioType

        // Only Registration and PasswordRecovery limit input to 50 characters and add the no-space
        // filter; Login and TwoFactorAuth keep the field's default filters.
        if (scenarioType == AuthScenarioType.Registration || scenarioType == AuthScenarioType.PasswordRecovery) {
            val inputFilter = arrayOf(
                InputFilter.LengthFilter(50),
                InputFilterWithoutSpace()
            )
            binding.passwordEdittext.filters = inputFilter
        }
        binding.toolbar.setNavigationOnClickListener { events.accept(0 to Unit) }
        binding.sendPinButton.setOnClickListener { events.accept(1 to Unit) }
        // Any editor action submits, and returning true marks the action as handled.
        binding.passwordEdittext.setOnEditorActionListener { _, _, _ -> events.accept(1 to Unit); true }
        binding.passwordInputControllerRestorePasswordButton.setOnClickListener { events.accept(5 to Unit) }
        binding.passwordInputForgetPasswordButton.setOnClickListener { events.accept(6 to Unit) }
    }

    /**
     * Dismisses the dialog before the scope is torn down so it does not outlive the screen.
     */
    override fun closeScope() {
        errorDialog?.dismiss()
        errorDialog = null
        super.closeScope()
    }

    override fun render(vs: PasswordInputScreen.ViewState) {
        // The previous state is kept in stateHolder; null means this is the first render for the
        // view, so every field is applied.
        val oldVs = (stateHolder as PasswordInputScreen.ViewState?)
        stateHolder = vs
        val controller = viewStateDispatcher.controller
        if (oldVs == null) {
            controller.handleLceState(vs.state)
            controller.binding.sendPinButton.isEnabled = vs.isSendButtonEnabled
            controller.binding.passwordInputControllerRestorePasswordButton.isEnabled = vs.isRestorePasswordButtonEnabled
            controller.binding.passwordEdittext.isEnabled = vs.isEditTextEnabled
            controller.bindViewConfig(vs.viewConfig)
            controller.setErrorDialogVisible(vs.isConfirmationDialogVisible)
        } else {
            // Only the parts that changed since the previous state are applied
            val newLceState = vs.state
            val newViewConfig = vs.viewConfig
            // Each field is compared on its own. For example, if only isSendButtonEnabled goes
            // from false to true, just the send button is touched, and the dialog is neither shown
            // again nor dismissed.
            if (newLceState != oldVs.state) {
                controller.handleLceState(newLceState)
            }
            val newButtonEnabled = vs.isSendButtonEnabled
            if (newButtonEnabled != oldVs.isSendButtonEnabled) {
                controller.binding.sendPinButton.isEnabled = newButtonEnabled
            }
            val newRestoreButtonEnabled = vs.isRestorePasswordButtonEnabled
            if (newRestoreButtonEnabled != oldVs.isRestorePasswordButtonEnabled) {
                controller.binding.passwordInputControllerRestorePasswordButton.isEnabled = newRestoreButtonEnabled
            }
            val newInputEnabled = vs.isEditTextEnabled
            if (newInputEnabled != oldVs.isEditTextEnabled) {
                controller.binding.passwordEdittext.isEnabled = newInputEnabled
            }
            if (newViewConfig != oldVs.viewConfig) {
                controller.bindViewConfig(newViewConfig)
            }
            // Because of this comparison, a visible dialog is not created a second time when other
            // fields change.
            val newDialogState = vs.isConfirmationDialogVisible
            if (newDialogState != oldVs.isConfirmationDialogVisible) {
                controller.setErrorDialogVisible(newDialogState)
            }
        }
    }

    private fun setErrorDialogVisible(visible: Boolean) {
        if (visible) {
            // The activity must be attached here, or !! throws.
            createAlertDialogBuilder(activity!!)
                .setMessage(R.string.app_profile_reference_message)
                .setPositiveButton(R.string.app_profile_reference_positive) { _, _ ->
                    events.accept(2 to Unit)
                }
                .setNegativeButton(R.string.app_profile_reference_negative, null)
                .setOnDismissListener {
                    // Runs however the dialog closes, including after either button, so confirming
                    // emits event 2 and then event 3.
                    errorDialog = null
                    events.accept(3 to Unit)
                }
                .create()
                .also { errorDialog = it }
                .show()
        } else {
            // Dismissing a shown dialog here also runs the dismiss listener set above.
            errorDialog?.dismiss()
            errorDialog = null
        }
    }

    private fun handleLceState(lceState: LceStateGeneric<*, String>) {
        // Checked in order, so an error takes precedence over loading; a state with none of the
        // flags set changes nothing.
        when {
            lceState.isError -> {
                // An error state is expected to carry its message; a null error throws here.
                val message = lceState.error!!
                showErrorMessage(message) { events.accept(4 to Unit) }
                binding.sendPinButton.showProgress = false
            }
            lceState.isLoading -> {
                binding.sendPinButton.showProgress = true
            }
            lceState.isContent -> {
                binding.sendPinButton.showProgress = false
            }
        }
    }

    private fun bindViewConfig(viewConfig: PasswordInputScreen.ViewState.ViewConfig) {
        // The subtitle string receives 6 as its format argument.
        binding.subtitle.text = resources!!.getString(viewConfig.subtitleResId, 6)
        binding.sendPinButton.text = resources!!.getString(viewConfig.buttonTitleResId)
        // The restore and forget buttons share one visibility flag.
        val resetPasswordVisibility = if (viewConfig.resetPasswordIsVisible) View.VISIBLE else View.GONE
        binding.passwordInputControllerRestorePasswordButton.visibility = resetPasswordVisibility
        binding.passwordInputForgetPasswordButton.visibility = resetPasswordVisibility
    }
}
