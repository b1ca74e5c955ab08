package ru.ralvodex.friendsclub.ui.shared.accounts.unread

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel
import ru.ralvodex.friendsclub.domain.shared.accounts.di.DomainSharedAccountModule
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding.UnreadControllerBinding
import ru.ralvodex.friendsclub.ui.shared.accounts.unread.adapter.UnreadInvitationsEpoxyController
import toothpick.config.Module

class UnreadController : ScopedMviController<UnreadScreen.ViewState, UnreadScreen.View, UnreadPresenter>(),
        UnreadScreen.View {

    /**
     * Built at construction and given the shared events stream, so list clicks feed the same
     * intents as the view.
     */
    private val epoxyController: UnreadInvitationsEpoxyController = UnreadInvitationsEpoxyController(events)
    /**
     * The dispatcher points back at this controller so render can reach renderState through it.
     */
    private val diffDispatcher = ViewStateDiffDispatcher().also { it.controller = this }

    override val newInvitationIntent: Observable<Unit>
        get() = events.filterEvents(NEW_INVITATION)

    override val openInvitationIntent: Observable<InvitationModel>
        get() = events.filterMapByIndex(UnreadInvitationsEpoxyController.INVITATION_ACCEPT)

    override fun createPresenter(): UnreadPresenter {
        // Throws if the DI scope has not been created before the presenter is requested.
        return screenScope!!.getInstance(UnreadPresenter::class.java)
    }

    /**
     * The pending invitations are reloaded every time the screen is shown.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        events.accept(NEW_INVITATION to Unit)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        // The root is not attached here; the controller framework attaches it itself.
        return UnreadControllerBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) = with(viewBinding as UnreadControllerBinding) {
        unreadControllerList.setController(epoxyController)
        unreadControllerToolbar.setNavigationOnClickListener { router.popCurrentController() }
    }

    override fun render(viewState: UnreadScreen.ViewState) {
        // A null stateHolder forces a full render.
        val previousState = stateHolder as UnreadScreen.ViewState?
        stateHolder = viewState
        val controller = diffDispatcher.controller
        // Re-render the invitations only on first render or when their state changed
        if (previousState == null) {
            controller.renderState(viewState.invitationsState)
            return
        }
        // Skipping unchanged state avoids resetting visibility and epoxy data on every emission.
        if (viewState.invitationsState != previousState.invitationsState) {
            controller.renderState(viewState.invitationsState)
        }
    }

    override val scopedConfig = object : ScopedMviController.ScopedConfig {
        // Adds the shared-account domain bindings to this screen's scope.
        override val extraModules: List<Module> get() = listOf(DomainSharedAccountModule())
        override val presenterClass: Class<*> get() = UnreadPresenter::class.java
    }

    /**
     * A null state leaves the views as they are.
     */
    fun renderState(state: LceStateGeneric<*, *>?) {
        if (state != null) {
            with(viewBinding as UnreadControllerBinding) {
                // When neither flag is set, both content and progress stay hidden.
                unreadControllerContent.isVisible = state.isContent
                unreadControllerProgress.isVisible = state.isLoading
                if (state.isContent) {
                    // data() is read only in the content state.
                    @Suppress("UNCHECKED_CAST")
                    epoxyController.setData(state.content as List<InvitationModel>)
                }
            }
        }
    }

    companion object {
        const val NEW_INVITATION = 1003
    }
}
