package ru.ralvodex.friendsclub.ui.shared.accounts.unread

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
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

    override fun createPresenter(): UnreadPresenter {
        // Throws if the DI scope has not been created before the presenter is requested.
        return diScope!!.getInstance(UnreadPresenter::class.java)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        // The root is not attached here; the controller framework attaches it itself.
        return UnreadControllerBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) = with(binding as UnreadControllerBinding) {
        unreadControllerList.setController(epoxyController)
        unreadControllerToolbar.setNavigationOnClickListener { router.popCurrentController() }
    }

    override fun render(viewState: UnreadScreen.ViewState) {
        // A null stateHolder forces a full render.
        val previousState = stateHolder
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

    override fun createScopedConfig() = object : ScopedMviController.ScopedConfig {
        // Adds the shared-account domain bindings to this screen's scope.
        override fun getExtraModules(): List<Module> = listOf(DomainSharedAccountModule())
        override fun getPresenterClass(): Class<UnreadPresenter> = UnreadPresenter::class.java
    }

    /**
     * A null state leaves the views as they are.
     */
    fun renderState(state: LceStateGeneric<*, *>?) {
        if (state != null) {
            with(binding as UnreadControllerBinding) {
                // When neither flag is set, both content and progress stay hidden.
                unreadControllerContent.isVisible = state.isContent
                unreadControllerProgress.isVisible = state.isLoading
                if (state.isContent) {
                    // data() is read only in the content state.
                    epoxyController.setData(state.data())
                }
            }
        }
    }
}
