/*
 * Shows the shared account's member list. Each ViewState from MembersPresenter goes into render,
 * which compares it with the stored previous state. showState then toggles the progress bar, feeds
 * the members to the epoxy list and sets the member count. The epoxy controller lives as long as
 * this controller, but the view binding is recreated and detached on each view lifecycle.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.members

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.domain.shared.accounts.model.MemberModel
import ru.ralvodex.friendsclub.ui.profile.mvi.account.members.MembersEpoxyController
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.members.MembersScreen.ViewState
import ru.ralvodex.friendsclub.ui.profile.mvi.databinding.ControllerMembersBinding

internal class MembersController() : ScopedMviController<ViewState, MembersScreen.View, MembersPresenter>(), MembersScreen.View {

    /**
     * The dispatcher's controller is set to this instance at construction, so the with block in
     * render works on this same controller.
     */
    private val diffDispatcher = ViewStateDiffDispatcher().apply { controller = this@MembersController }
    /**
     * Built once and handed the base class's events stream. It outlives any single view.
     */
    private val epoxyController = MembersEpoxyController(events)

    override val scopedConfig: ScopedMviController.ScopedConfig = object :
        ScopedMviController.ScopedConfig {
        override val presenterClass = MembersPresenter::class.java
    }

    /**
     * Passing false leaves attaching the inflated root to container to the caller.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return ControllerMembersBinding.inflate(inflater, container, false)
    }

    /**
     * The back button pops this controller off the router, and the list is bound to the shared
     * epoxy controller.
     */
    override fun onRootViewCreated(rootView: View) {
        (viewBinding as ControllerMembersBinding).accountMembersControllerBack.setOnClickListener { router.popCurrentController() }
        (viewBinding as ControllerMembersBinding).accountMembersControllerList.setController(epoxyController)
    }

    override fun render(viewState: ViewState) {
        // The cast is nullable, so when no earlier state is stored the first render draws
        // everything.
        val prevState = stateHolder as ViewState?

        with(diffDispatcher.controller) {
            if (prevState == null) {
                showState(viewState.members)
                return
            }
            // Redraws only when the members state is unequal to the previous one, so unchanged
            // updates leave the list untouched.
            if (viewState.members != prevState.members) {
                showState(viewState.members)
            }

        }
    }

    /**
     * A null state does nothing. The progress bar follows isLoading. When the content is null the
     * previous list and count are kept. For example, three members set the count text to "3".
     */
    private fun showState(state: LceStateGeneric<List<MemberModel>, String>?) {
        if (state != null) {
            (viewBinding as ControllerMembersBinding).accountMembersControllerProgress.isVisible = state.isLoading
            val members = state.content
            if (members != null) {
                epoxyController.setData(members)
                (viewBinding as ControllerMembersBinding).accountMembersControllerCount.text = members.size.toString()
            }
        }
    }

    override fun createPresenter(): MembersPresenter {
        // screenScope must be set before the presenter is created, because !! throws if it is
        // null.
        return screenScope!!.getInstance(MembersPresenter::class.java)
    }

    override fun onDestroyView(view: View) {
        (viewBinding as ControllerMembersBinding).accountMembersControllerList.setAdapter(null)
        super.onDestroyView(view)
    }


}
