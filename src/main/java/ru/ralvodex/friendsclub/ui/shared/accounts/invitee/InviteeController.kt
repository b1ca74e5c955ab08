/*
 * Shows one invitee screen: a title chosen from the invite mode, the invitee text, and a submit
 * button whose clicks become the presenter's next intent. Rendering compares each new view state
 * with the previous one kept in stateHolder, so the title, text and button state change only when
 * their inputs do. The presenter is built from the screen scope, whose extra module supplies the
 * shared-account domain objects, and from the InviteeKey used as screen key. The loading and error
 * parts of the invite state drive button progress and a message.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitee

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.entities.invitations.InviteMode
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.domain.shared.accounts.di.DomainSharedAccountModule
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.showMessage
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.R
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding.ControllerInviteeBinding
import toothpick.config.Module

class InviteeController : ScopedMviController<InviteeScreen.ViewState, InviteeScreen.View, InviteePresenter>(), InviteeScreen.View {

    /**
     * The dispatcher is handed this controller at construction, and render reaches showInvitee and
     * showState through it, so the reference is set before any render.
     */
    private val dispatcher = ViewStateDiffDispatcher().also {
        it.controller = this
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return ControllerInviteeBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        binding.toolbar.setNavigationOnClickListener { router.popCurrentController() }
    }

    override fun render(viewState: InviteeScreen.ViewState) {
        // The previous state is read before stateHolder is overwritten; when it is null, both the
        // invitee and the invite state are drawn unconditionally.
        val lastState = stateHolder as InviteeScreen.ViewState?
        stateHolder = viewState
        val controller = dispatcher.controller
        if (lastState == null) {
            controller.showInvitee(viewState.mode, viewState.invitee)
            controller.showState(viewState.inviteState)
        } else {
            val mode = viewState.mode
            val state = viewState.inviteState
            val invitee = viewState.invitee
            // A change in either mode or invitee redraws the title and text together, e.g. moving
            // from CARD to another mode swaps in the phone title.
            if (mode != lastState.mode || invitee != lastState.invitee) {
                controller.showInvitee(viewState.mode, invitee)
            }
            if (state != lastState.inviteState) {
                controller.showState(state)
            }
        }
    }

    /**
     * Each button click becomes one Unit intent for the presenter.
     */
    override val onNextIntent: Observable<Unit>
        get() = binding.button.clicks().map { Unit }

    override val scopedConfig: ScopedConfig = object : ScopedConfig {
        override val presenterClass: Class<*> = InviteePresenter::class.java

        override val extraModules: List<Module> = listOf(
            DomainSharedAccountModule())
    }

    private val binding: ControllerInviteeBinding
        get() = viewBinding as ControllerInviteeBinding

    private fun showInvitee(mode: InviteMode, invitee: String) {
        // CARD mode uses the email title; every other mode falls back to the phone title.
        val titleStringRes = when (mode) {
            InviteMode.CARD -> R.string.shared_accounts_invitee_email_title
            else -> R.string.shared_accounts_invitee_phone_title
        }
        binding.titleView.text = resources!!.getString(titleStringRes)
        binding.inviteeView.text = invitee

        // after all data is prepared, enable submit button
        binding.button.isEnabled = true
    }

    private fun showState(state: LceStateGeneric<*, *>?) {
        // A null state leaves the button progress and messages unchanged.
        if (state == null) {
            return
        }

        binding.button.showProgress = state.isLoading

        if (state.isError) {
            // The error is cast to String, so it must hold a message string whenever isError is
            // true.
            showMessage(state.error as String)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): InviteePresenter {
        return InviteePresenter(
            appSchedulers = screenScope!!.getInstance(AppSchedulers::class.java),
            params = getScreenKey() as InviteeKey,
            modelSharedAccount = screenScope!!.getInstance(ModelSharedAccount::class.java),
            resourceReader = screenScope!!.getInstance(ResourceReader::class.java),
            router = screenScope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
            analyticsService = screenScope!!.getInstance(AnalyticsService::class.java),
        )
    }
}
