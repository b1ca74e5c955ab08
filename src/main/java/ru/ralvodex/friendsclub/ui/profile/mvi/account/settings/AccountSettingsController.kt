/*
 * Hosts the account settings screen. It inflates and checks the layout, connects the toolbar and
 * pull-to-refresh to the shared events relay, and passes each view state to an Epoxy list
 * controller that draws the rows. Rows, toolbar and refresh all push (code, value) pairs into
 * events, and the intent properties filter that one stream by code to feed the presenter taken
 * from the screen scope. render keeps the last state in stateHolder and rebuilds the list only on
 * the first state or when a drawn field changes.
 */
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
import ru.ralvodex.base.ui.mvi.core.staterenderer.StateRenderer
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.ui.core.staterenderer.LceStateRenderer
import ru.ralvodex.friendsclub.ui.profile.mvi.databinding.AccountSettingsControllerBinding
import toothpick.config.Module

class AccountSettingsController :
    ru.ralvodex.base.ui.mvi.core.ScopedMviController<AccountSettingsScreen.ViewState,
        AccountSettingsScreen.View, AccountSettingsPresenter>(), AccountSettingsScreen.View {
    /**
     * render reaches epoxyController through this dispatcher's controller, which is set to this
     * controller here.
     */
    private val viewStateDispatcher = ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.ViewStateDiffDispatcher().apply {
        controller = this@AccountSettingsController
    }
    /**
     * This controller shares the events relay, so its row clicks arrive in the stream the intent
     * properties below filter. For example, the invite row pushes 2104, which inviteMembersEvents
     * picks out.
     */
    private val epoxyController = ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.AccountSettingsEpoxyController(events)

    /**
     * Each code here matches one that an Epoxy row pushes, and each is mapped to Unit because the
     * presenter gets only the click.
     */
    private val inviteMembersEvents: Observable<Unit> = events.filterMapDebounce(2104, 325L).map { Unit }
    private val membersEvents: Observable<Unit> = events.filterMapDebounce(2102, 325L).map { Unit }
    private val invitationsEvents: Observable<Unit> = events.filterMapDebounce(2103, 325L).map { Unit }
    var pendingRebind: Boolean = false

    /**
     * The renderer is given the recycler and spinner IDs, the same ones createViewBinding checks
     * first.
     */
    override fun createRenderers(): List<StateRenderer<AccountSettingsScreen.ViewState>> = listOf(
        LceStateRenderer<Any?, AccountSettingsScreen.ViewState>(
            2131361878,
            2131361879,
            { it.viewState }
        )
    )

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding {
        val view = inflater.inflate(2131558435, container, false)
        // missingId is moved forward before each lookup, so when a child is absent the exception
        // names the first missing ID. For example, a layout with the recycler but no spinner fails
        // on 2131361879.
        var missingId = 2131361878
        val recyclerView = ViewBindings.findChildViewById<EpoxyRecyclerView>(view, 2131361878)
        if (recyclerView != null) {
            missingId = 2131361879
            // The spinner is only checked for presence; the binding keeps the recycler, refresh
            // layout and toolbar.
            if (ViewBindings.findChildViewById<SpinKitView>(view, 2131361879) != null) {
                missingId = 2131361880
                val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, 2131361880)
                if (swipeRefreshLayout != null) {
                    missingId = 2131361881
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131361881)
                    if (toolbar != null) {
                        // The root view must be a CoordinatorLayout or this cast throws.
                        return AccountSettingsControllerBinding(view as CoordinatorLayout, recyclerView, swipeRefreshLayout, toolbar)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onRootViewCreated(rootView: View) {
        (viewBinding as AccountSettingsControllerBinding).recyclerView.setController(epoxyController)

        (viewBinding as AccountSettingsControllerBinding).toolbar.apply {
            setNavigationOnClickListener { events.accept(EVENT_EXIT to Unit) }
        }
        (viewBinding as AccountSettingsControllerBinding).swipeRefreshLayout.setOnRefreshListener {
            (viewBinding as AccountSettingsControllerBinding).swipeRefreshLayout.isRefreshing = false
            events.accept(EVENT_REFRESH to Unit)
        }
    }

    override fun render(viewState: AccountSettingsScreen.ViewState) {
        // Holds the state from the last render, or null before the first one. It is replaced right
        // after this line, so the next call compares against the current state.
        val previousState = stateHolder as AccountSettingsScreen.ViewState?
        stateHolder = viewState
        val target = viewStateDispatcher.controller
        // With no earlier state, the list is always filled.
        if (previousState == null) {
            target.epoxyController.setData(
                AccountSettingsScreen.ViewState(
                    accountState = viewState.accountState,
                    isSharingCheques = viewState.isSharingCheques,
                    numberOfParticipants = viewState.numberOfParticipants,
                    addMembersText = viewState.addMembersText
                )
            )
            return
        }
        // Rebuild the list only when one of the rendered fields has changed
        if (viewState.accountState != previousState.accountState ||
            viewState.isSharingCheques != previousState.isSharingCheques ||
            viewState.numberOfParticipants != previousState.numberOfParticipants ||
            viewState.addMembersText != previousState.addMembersText
        ) {
            // If a new state equals the previous one in all four fields, setData is skipped and
            // the list stays as it is.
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

    /**
     * Sets up the screen scope: its parent scope name, the presenter class to build, and the
     * shared-account module added to that scope.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val parentScopeName: String
            get() = "AccountSettings"

        override val presenterClass: Class<*>
            get() = AccountSettingsPresenter::class.java

        override val extraModules: List<Module>
            get() = listOf(
                ru.ralvodex.friendsclub.domain.shared.accounts.di.DomainSharedAccountModule()
            )
    }

    override fun createPresenter(): AccountSettingsPresenter {
        // screenScope must be set before the presenter is created, or the !! throws. Toothpick
        // builds the instance through AccountSettingsPresenter__Factory.
        return screenScope!!.getInstance(
            AccountSettingsPresenter::class.java
        )
    }

    override val onInviteIntent: Observable<Unit> get() = inviteMembersEvents
    override val onMembersIntent: Observable<Unit> get() = membersEvents
    override val onInvitationsIntent: Observable<Unit> get() = invitationsEvents
    override val onMoreIntent: Observable<Unit> = events.filterMapDebounce(2106, 325L).map { Unit }
    override val onCreateAccount: Observable<Unit> = events.filterMapDebounce(1011, 325L).map { Unit }
    override val onDeleteAccount: Observable<Unit> = events.filterMapDebounce(2101, 325L).map { Unit }
    /**
     * Emits the Boolean that the check-details switch pushes with code 2105, not Unit.
     */
    override val onChangeCheck: Observable<Boolean> = events.filterMapByIndex(2105)
    /**
     * Refresh and exit use the small companion codes, which the swipe layout and the toolbar push.
     */
    override val onRefresh: Observable<Unit> = events.filterEvents(EVENT_REFRESH)
    override val onExitScreen: Observable<Unit> = events.filterEvents(EVENT_EXIT)

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Runs after the base attach, on every attach.
        events.accept(2107 to false)
    }

    companion object {
        /**
         * These share one Int space with the row codes (1011 and 2101 to 2107), so any new code
         * must differ from all of them.
         */
        const val EVENT_REFRESH = 1
        const val EVENT_EXIT = 2
    }


}
