/*
 * Shows a profile and settings screen: a recycler view filled by an Epoxy controller, a toolbar
 * title, an error view with a refresh button, a logout confirmation dialog and opening of links in
 * the browser. Toolbar, error-view and dialog actions go into the events stream tagged with the
 * companion codes, and the matching intent methods filter them back out. List actions come
 * straight from epoxyController instead. render keeps the last state in stateHolder and only
 * redraws the fields that differ from it. The layout, presenter class and screen-scope bindings
 * come from scopedConfig, and the presenter is taken from that scope.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.friendsclub.domain.biometric.di.DomainBiometricModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletSettingsModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletInterceptorModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletSettingsInterceptorModule
import ru.ralvodex.friendsclub.ui.core.phone.PhoneFormatter
import ru.ralvodex.friendsclub.ui.core.phone.PhoneFormatterImpl
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.createAlertDialogBuilder
import ru.ralvodex.friendsclub.ui.core.utils.openInBrowser
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.WalletSettingsControllerBinding
import ru.ralvodex.friendsclub.ui.wallet.mvi.profile.list.DorsaNiaEpoxyController
import toothpick.config.Module

class DorsaNiaController :
    ScopedMviController<
        DorsaNiaScreen.ViewState, DorsaNiaScreen.View,
        DorsaNiaPresenter
        >(),
    DorsaNiaScreen.View
{
    // Set only in onRootViewCreated. The list intents read it, so they must not be requested
    // before the root view exists, or access to the lateinit property throws.
    lateinit var epoxyController: DorsaNiaEpoxyController
    // Holds the dialog that is currently shown, or null if none is. It is kept so a new visible
    // state can replace it and a hidden state or view destruction can dismiss it.
    private var logoutDialog: AlertDialog? = null

    // The cast holds because createViewBinding inflates this exact binding type.
    val binding: WalletSettingsControllerBinding
        get() = viewBinding as WalletSettingsControllerBinding

    // The dispatcher's controller is pointed back at this instance, so render's calls through it
    // land on the render methods below.
    private val viewStateDiffDispatcher = ViewStateDiffDispatcher().apply {
        controller = this@DorsaNiaController
    }

    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override fun getLayoutId() = R.layout.wallet_settings_controller

        override val presenterClass: Class<*>
            get() = DorsaNiaPresenter::class.java

        override val moduleBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    // The getter builds a new bindings object on each read, and each bindInto call
                    // binds a fresh PhoneFormatterImpl instance. The presenter factory resolves
                    // PhoneFormatter from this binding.
                    module.bind(PhoneFormatter::class.java).toInstance(PhoneFormatterImpl())
                }
            }

        // Extra modules installed for this screen alongside moduleBindings.
        override val extraModules: List<Module>
            get() = listOf(
                DomainWalletModule(), WalletInterceptorModule(),
                DomainWalletSettingsModule(), WalletSettingsInterceptorModule(),
                DomainBiometricModule()
            )
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return WalletSettingsControllerBinding.inflate(inflater, container)
    }

    override fun onRootViewCreated(rootView: View) {
        binding.recyclerView.setRecycledViewPool(null)
        // The controller must be attached when this runs, because resources is forced non-null
        // here.
        epoxyController = DorsaNiaEpoxyController(resources!!)
        binding.recyclerView.setController(epoxyController)
        binding.recyclerView.setItemSpacingRes(R.dimen.item_vertical_spacing)

        // Each click is pushed as a (code, Unit) pair, and backPressedIntent picks it out by the
        // BACK code.
        binding.toolbar.setNavigationOnClickListener { events.accept(BACK to Unit) }

        binding.errorView.setRefreshButtonClickListener { events.accept(REFRESH to Unit) }
    }

    override fun render(viewState: DorsaNiaScreen.ViewState) {
        // This is null on the first render, and that case draws every part of the screen.
        val previousState = stateHolder as DorsaNiaScreen.ViewState?
        stateHolder = viewState
        // The target is this controller.
        val target = viewStateDiffDispatcher.controller
        if (previousState == null) {
            target.renderProfile(viewState.dorsaNiaState)
            target.renderLogoutDialog(viewState.logoutConfirmDialog)
            target.renderToolbar(viewState.toolbar)
            target.renderScrollToTop(viewState.scrollToTop)
            target.renderUrl(viewState.url)
            return
        }
        // Each field is compared with equals. For example, if only toolbar changes from "A" to
        // "B", renderToolbar is the only method that runs.
        if (viewState.dorsaNiaState != previousState.dorsaNiaState) {
            target.renderProfile(viewState.dorsaNiaState)
        }
        if (viewState.logoutConfirmDialog != previousState.logoutConfirmDialog) {
            target.renderLogoutDialog(viewState.logoutConfirmDialog)
        }
        if (viewState.toolbar != previousState.toolbar) {
            target.renderToolbar(viewState.toolbar)
        }
        if (viewState.scrollToTop != previousState.scrollToTop) {
            target.renderScrollToTop(viewState.scrollToTop)
        }
        if (viewState.url != previousState.url) {
            target.renderUrl(viewState.url)
        }
    }

    fun renderProfile(dorsaNiaState: DorsaNiaScreen.DorsaNiaState) {
        // The error view shows only for the Error profile state, but the list still receives the
        // data in every case.
        binding.errorView.isVisible = dorsaNiaState.userProfile is DorsaNiaScreen.UserProfileState.Error
        // Handing the state to Epoxy starts a model build, and the scroll listener from
        // renderScrollToTop waits for that build to finish.
        epoxyController.setData(dorsaNiaState)
    }

    fun renderLogoutDialog(logoutConfirmDialog: DorsaNiaScreen.LogoutConfirmDialog) {
        // Each change to a visible state builds and shows a new dialog in place of the current
        // one. A hidden state dismisses and drops the current one, and does nothing if there is none.
        if (logoutConfirmDialog.isVisible) {
            // The old dialog's listener is cleared first, so replacing the dialog does not send
            // LOGOUT_DISMISS for it.
            logoutDialog?.setOnDismissListener(null)
            logoutDialog?.dismiss()
            // This needs an attached activity, because activity is forced non-null.
            logoutDialog = createAlertDialogBuilder(activity!!)
                .setTitle(logoutConfirmDialog.title)
                .setMessage(logoutConfirmDialog.description)
                .setPositiveButton(logoutConfirmDialog.positiveButton) { _, _ -> events.accept(LOGOUT_CONFIRM to Unit) }
                .setNegativeButton(logoutConfirmDialog.negativeButton) { _, _ -> events.accept(LOGOUT_DISMISS to Unit) }
                .setOnDismissListener { events.accept(LOGOUT_DISMISS to Unit) }
                .create()
                .also {
                    it.show()
                }
        } else {
            // A hidden state dismisses the current dialog if there is one and then forgets it.
            logoutDialog?.dismiss()
            logoutDialog = null
        }
    }

    private fun renderToolbar(toolbar: CharSequence) {
        binding.toolbar.title = toolbar
    }

    private fun renderScrollToTop(scrollToTop: SingleEvent<Unit>?) {
        if (scrollToTop != null) {
            // The event is consumed once; scrolling waits until the next model build has finished
            val content = scrollToTop.content
            // Clearing the content consumes the event. A later render that sees the same
            // SingleEvent object then finds null content and does not scroll again.
            scrollToTop.content = null
            if (content != null) {
                // The listener is one-shot: it removes itself after the first finished build, so
                // later rebuilds keep the scroll position.
                val listener = object : OnModelBuildFinishedListener {
                    override fun onModelBuildFinished(result: DiffResult) {
                        // If no layout manager is set, nothing scrolls.
                        binding.recyclerView.layoutManager?.scrollToPosition(0)
                        epoxyController.removeModelBuildListener(this)
                    }
                }
                epoxyController.addModelBuildListener(listener)
            }
        }
    }

    private fun renderUrl(url: String?) {
        if (url != null) {
            // Because render compares with equals, the same url arriving twice in a row opens only
            // once. A null activity opens nothing.
            activity?.openInBrowser(url)
        }
    }

    //region intents

    override fun backPressedIntent(): Observable<Unit> = events.filterEvents(BACK)

    // This and the next three intents come from the list's own click streams and need
    // epoxyController to be initialised.
    override fun bannerClickIntent(): Observable<Int> = epoxyController.onBannerClicked()

    override fun expandCollapseUserInfoIntent(): Observable<Unit> = epoxyController.expandCollapseUserInfo()

    override fun faqIntent(): Observable<Unit> = epoxyController.onFaq()

    override fun logoutIntent(): Observable<Unit> = epoxyController.onLogout()

    // This is fed by the dialog's positive button.
    override fun logoutDialogConfirmIntent(): Observable<Unit> = events.filterEvents(LOGOUT_CONFIRM)

    // This is fed by the negative button and by the dialog's dismiss listener.
    override fun logoutDialogDismissIntent(): Observable<Unit> = events.filterEvents(LOGOUT_DISMISS)

    override fun refreshIntent(): Observable<Unit> = events.filterEvents(REFRESH)

    //endregion

    override fun createPresenter(): DorsaNiaPresenter {
        // The presenter comes from the screen scope, which must already exist, and is built there
        // with scopedConfig's bindings and modules.
        return screenScope!!.getInstance(DorsaNiaPresenter::class.java)
    }

    override fun handleBack(): Boolean {
        // Returning true marks back as handled; the presenter gets the event and decides what to
        // do.
        events.accept(BACK to Unit)
        return true
    }

    // The dialog is dismissed before the view goes, so it does not stay on screen after its view
    // is destroyed.
    override fun onDestroyView(view: View) {
        logoutDialog?.dismiss()
        logoutDialog = null
        super.onDestroyView(view)
    }

    // These codes tag the entries in events, and filterEvents selects them by code, so each code
    // must be distinct.
    companion object {
        const val BACK = 1001
        const val REFRESH = 1002
        const val LOGOUT_DISMISS = 1003
        const val LOGOUT_CONFIRM = 1004
    }
}
