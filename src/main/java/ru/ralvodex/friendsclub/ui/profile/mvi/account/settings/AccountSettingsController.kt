package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyRecyclerView
import com.github.ybq.android.spinkit.SpinKitView
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.ui.core.staterenderer.LceStateRenderer
import ru.ralvodex.friendsclub.ui.profile.mvi.databinding.AccountSettingsControllerBinding
import toothpick.config.Module

/**
 * Account sharing settings screen. The list is drawn by an Epoxy controller fed from render(), and
 * row clicks come back through the shared events relay.
 */
class AccountSettingsController :
    ru.ralvodex.base.ui.mvi.core.ScopedMviController<AccountSettingsScreen.ViewState,
        AccountSettingsScreen.View, AccountSettingsPresenter>(), AccountSettingsScreen.View {
    /**
     * Its target is this controller, so render() reaches epoxyController through the dispatcher.
     */
    private val viewStateDispatcher = ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.ViewStateDiffDispatcher().apply {
        target = this@AccountSettingsController
    }
    /**
     * Shares the events relay, so the codes the rows emit land in events and are picked up by the
     * filters below.
     */
    private val epoxyController = ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.AccountSettingsEpoxyController(events)

    /**
     * Codes must match what AccountSettingsEpoxyController emits: 2104 add members, 2102 members,
     * 2103 invitations. All three use the same 325L window.
     */
    private val inviteMembersEvents: Observable<Unit> = events.filterMapDebounce(2104, 325L).map { Unit }
    private val membersEvents: Observable<Unit> = events.filterMapDebounce(2102, 325L).map { Unit }
    private val invitationsEvents: Observable<Unit> = events.filterMapDebounce(2103, 325L).map { Unit }
    var pendingRebind: Boolean = false

    override fun createRenderers() = listOf(
        LceStateRenderer<AccountSettingsScreen.ViewState, AccountSettingsControllerBinding, List<Unit>>(
            2131361878,
            2131361879,
            { it.state },
            ::bindContent
        )
    )

    /**
     * Builds the binding by hand. missingId always holds the id checked last, so the exception
     * names the first required view that was not found.
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding {
        // Inflated without attaching, so the container only supplies layout params.
        val view = inflater.inflate(2131558435, container, false)
        var missingId = 2131361878
        val recyclerView = ViewBindings.findChildViewById<EpoxyRecyclerView>(view, 2131361878)
        if (recyclerView != null) {
            missingId = 2131361879
            if (ViewBindings.findChildViewById<SpinKitView>(view, 2131361879) != null) {
                missingId = 2131361880
                val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, 2131361880)
                if (swipeRefreshLayout != null) {
                    missingId = 2131361881
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131361881)
                    if (toolbar != null) {
                        // The root is cast to CoordinatorLayout, so a layout with any other root
                        // type throws ClassCastException here.
                        return AccountSettingsControllerBinding(view as CoordinatorLayout, recyclerView, swipeRefreshLayout, toolbar)
                    }
                }
            }
        }
        // For example, if only the toolbar check fails, missingId is 2131361881 and its resource
        // name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The pull-to-refresh listener resets isRefreshing straight away, so the indicator hides at
     * once and no reload starts from here.
     */
    override fun onRootViewCreated(rootView: View) {
        (binding as AccountSettingsControllerBinding).recyclerView.setController(epoxyController)

        (binding as AccountSettingsControllerBinding).toolbar.apply {
            // The navigation icon pops this screen off the router.
            setNavigationOnClickListener { router.popCurrentController() }
        }
        (binding as AccountSettingsControllerBinding).swipeRefreshLayout.setOnRefreshListener {
            (binding as AccountSettingsControllerBinding).swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * The first render always pushes data. Later renders push only when one of the four list
     * fields differs, so other state changes do not rebuild the list.
     */
    override fun render(viewState: AccountSettingsScreen.ViewState) {
        // This is null before the first render, which is the only case that skips the comparison.
        val previousState = stateHolder as AccountSettingsScreen.ViewState?
        stateHolder = viewState
        val target = viewStateDispatcher.target
        if (previousState == null) {
            // Built only from the four fields the list reads.
            target.epoxyController.setData(
                AccountSettingsScreen.ViewState(
                    accountState = viewState.accountState,
                    isSharingCheques = viewState.isSharingCheques,
                    numberOfParticipants = viewState.numberOfParticipants,
                    addMembersText = viewState.addMembersText
                )
            )
            // With nothing to compare against, the diff below is skipped.
            return
        }
        // Rebuild the list only when one of the rendered fields has changed
        if (viewState.accountState != previousState.accountState ||
            viewState.isSharingCheques != previousState.isSharingCheques ||
            viewState.numberOfParticipants != previousState.numberOfParticipants ||
            viewState.addMembersText != previousState.addMembersText
        ) {
            target.epoxyController.setData(
                AccountSettingsScreen.ViewState(
                    accountState = viewState.accountState,
                    isSharingCheques = viewState.isSharingCheques,
                    numberOfParticipants = viewState.numberOfParticipants,
                    addMembersText = viewState.addMembersText
                )
            )
        }
    }

    private fun bindContent(unit: AccountSettingsControllerBinding, collection: List<Unit>) {
        // The list itself is filled by the epoxy controller in render()
    }

    override fun scopedConfig() = object : ScopedMviController.ScopedConfig {
        override val parentScopeName: String
            get() = "AccountSettings"

        override val presenter: Class<AccountSettingsPresenter>
            get() = AccountSettingsPresenter::class.java

        override val extraModules: List<Module>
            get() = listOf(
                ru.ralvodex.friendsclub.domain.shared.accounts.di.DomainSharedAccountModule()
            )
    }

    /**
     * screenScope!! throws if this is called before the scope exists.
     */
    override fun createPresenter(): AccountSettingsPresenter {
        return screenScope!!.getInstance(
            AccountSettingsPresenter::class.java
        )
    }

    /**
     * These are the streams the presenter subscribes to, each fed by one row's click code.
     */
    override val addMembersClickEvents: Observable<Unit> get() = inviteMembersEvents
    override val membersClickEvents: Observable<Unit> get() = membersEvents
    override val invitationsClickEvents: Observable<Unit> get() = invitationsEvents


    override fun onViewShown(view: View) {
        // Runs on every show, not only the first, sending 2107 with false into events.
        events.accept(2107 to false)
    }


}
