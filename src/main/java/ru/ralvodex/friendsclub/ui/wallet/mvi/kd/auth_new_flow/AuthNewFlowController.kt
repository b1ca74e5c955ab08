/*
 * Drives the phone-entry and agreement screen by turning view interactions into numbered events
 * and rendering presenter state into the layout. Masked phone input, the checkbox request,
 * continue, link taps in the agreement text and back are each pushed into events as an id and
 * payload pair. The presenter reads them through View methods that select one id each. render
 * compares each new state with the one kept in stateHolder and updates only the widgets whose
 * fields changed, except on the first render, which applies everything. The presenter and its
 * dependencies come from a DI scope named after this controller instance.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.auth_new_flow

import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.redmadrobot.inputmask.MaskedTextChangedListener
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.wallet.ErrorMessageDomain
import ru.ralvodex.friendsclub.domain.wallet.toErrorMessageDomain
import ru.ralvodex.friendsclub.domain.wallet.interceptor.WalletInterceptor
import ru.ralvodex.friendsclub.domain.wallet.interceptor.WalletSettingsInterceptor
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletInterceptorModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletSettingsInterceptorModule
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.contextColor
import ru.ralvodex.friendsclub.ui.core.utils.showMessage
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ControllerKdpayAuthNewFlowBinding
import toothpick.config.Module

class AuthNewFlowController :
    ScopedMviController<AuthNewFlowScreen.ViewState, AuthNewFlowScreen.View, AuthNewFlowPresenter>(),
    AuthNewFlowScreen.View {

    /**
     * render reaches the widgets through this dispatcher's controller, which is assigned this
     * instance as soon as the dispatcher is built.
     */
    private val viewStateDiffDispatcher = ViewStateDiffDispatcher().also { it.controller = this }

    /**
     * Kept so that onDestroyView can detach the same listener it attached; a new one is made each
     * time the root view is created.
     */
    private var maskListener : MaskedTextChangedListener? = null

    /**
     * The hash code gives each controller instance its own scope name, which the presenter and
     * scopedConfig share.
     */
    private val scopeName = "new_flow_scope_name" + this.hashCode()

    val binding: ControllerKdpayAuthNewFlowBinding
        get() = viewBinding as ControllerKdpayAuthNewFlowBinding

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding {
        return ControllerKdpayAuthNewFlowBinding.inflate(
            inflater, container, false
        )
    }

    override fun onRootViewCreated(rootView: View) {
        with(binding){
            val listener : MaskedTextChangedListener = MaskedTextChangedListener(
                "{+7} ([000]) [000]-[00]-[00]",
                edtPhone,
                object : MaskedTextChangedListener.ValueListener {
                    override fun onTextChanged(
                        maskFilled: Boolean,
                        extractedValue: String,
                        formattedValue: String,
                        tailPlaceholder: String
                    ) {
                        // On every change the mask reports whether it is complete (id 3) and the
                        // formatted text (id 4), which phoneCompletedEvent and phoneUpdatedEvent
                        // pass to the presenter.
                        events.accept(3 to maskFilled)
                        events.accept(4 to formattedValue)
                    }
                }
            )
            maskListener = listener
            valueContinue.setOnClickListener { events.accept(1 to Unit) }
            // One listener serves as text watcher, focus listener and hint source, so the hint
            // shows the mask's placeholder.
            edtPhone.addTextChangedListener(listener)
            edtPhone.apply {
                onFocusChangeListener = listener
                hint = listener.placeholder()
            }
            // Sends the opposite of what the checkbox shows now, e.g. false while it is checked.
            // The checkbox itself changes only when render receives the new isChecked.
            btnSecondary.setOnClickListener { events.accept(2 to !checkbox.isChecked) }

            // Needed so that the ClickableSpans set in clearSpans receive taps.
            agreement.movementMethod = LinkMovementMethod()
        }
    }

    override fun render(viewState: AuthNewFlowScreen.ViewState) {
        // stateHolder keeps the last rendered state, and null means this is the first render.
        val previousState = stateHolder as AuthNewFlowScreen.ViewState?
        stateHolder = viewState
        val controller = viewStateDiffDispatcher.controller
        // Первая отрисовка: применяем состояние целиком
        if (previousState == null) {
            controller.setPhone(viewState.initialPhone)
            controller.showLceState(viewState.sendState)
            controller.binding.checkbox.isChecked = viewState.isChecked
            controller.binding.valueContinue.isEnabled = viewState.phoneIsValid && viewState.isChecked
            controller.clearSpans(viewState.textsOnScreen)
            return
        }
        // setPhone rewrites the field, which runs the mask listener and emits its events again, so
        // it runs only when initialPhone itself changed.
        if (viewState.initialPhone != previousState.initialPhone) {
            controller.setPhone(viewState.initialPhone)
        }
        if (viewState.sendState != previousState.sendState) {
            controller.showLceState(viewState.sendState)
        }
        if (viewState.isChecked != previousState.isChecked) {
            controller.binding.checkbox.isChecked = viewState.isChecked
        }
        // The button depends on both flags, so a change in either recomputes it. For example, if
        // isChecked stays true and phoneIsValid goes from false to true, the button becomes
        // enabled.
        if (viewState.isChecked != previousState.isChecked ||
            viewState.phoneIsValid != previousState.phoneIsValid
        ) {
            controller.binding.valueContinue.isEnabled = viewState.phoneIsValid && viewState.isChecked
        }
        if (viewState.textsOnScreen != previousState.textsOnScreen) {
            controller.clearSpans(viewState.textsOnScreen)
        }
    }

    /**
     * Each stream takes the payload sent under one id: 5 link URL, 2 requested checkbox value, 4
     * formatted phone, 3 mask complete, 1 continue tap, 6 back.
     */
    override fun linkClicks(): Observable<String> = events.filterMapByIndex(5)

    override fun check(): Observable<Boolean> = events.filterMapByIndex(2)

    override fun phoneUpdatedEvent(): Observable<String> = events.filterMapByIndex(4)

    override fun phoneCompletedEvent(): Observable<Boolean> = events.filterMapByIndex(3)

    override fun tapConfirm(): Observable<Unit> = events.filterEvents(1)

    override fun tapBack(): Observable<Unit> = events.filterEvents(6)

    private fun setPhone(initialPhone: String) {
        binding.edtPhone.setText(initialPhone)
    }

    /**
     * Every dependency is resolved from screenScope, which must already exist when the presenter
     * is created, or the !! throws.
     */
    override fun createPresenter(): AuthNewFlowPresenter = AuthNewFlowPresenter(
        appSchedulers = screenScope!!.getInstance(AppSchedulers::class.java),
        scopeName = scopeName,
        dynamicResourceReader = screenScope!!.getInstance(DynamicResourceReader::class.java),
        router = screenScope!!.getInstance(Router::class.java) as Router<Route, RouteContext>,
        profileModel = screenScope!!.getInstance(ProfileModel::class.java),
        resourceReader = screenScope!!.getInstance(ResourceReader::class.java),
        walletModel = screenScope!!.getInstance(WalletInterceptor::class.java),
        walletSettingsModel = screenScope!!.getInstance(WalletSettingsInterceptor::class.java),
        analyticsService = screenScope!!.getInstance(AnalyticsService::class.java)
    )

    override fun handleBack(): Boolean {
        // The back event is emitted before the default handling, and the base class's result
        // decides whether back was consumed.
        events.accept(6 to Unit)
        return super.handleBack()
    }

    /**
     * Fills the title, description and button text, rebuilds the agreement text so that its links
     * are handled by the app, and shows or hides the phone note.
     */
    private fun clearSpans(textsOnScreen: AuthNewFlowScreen.TextsOnScreen){
        binding.title.text = textsOnScreen.title
        binding.textDescription.text = textsOnScreen.description
        binding.valueContinue.text = textsOnScreen.button
        val linkColor = activity!!.contextColor(2131100558)
        // Извлечение спанов для кастомизации
        val spanned =
            if (textsOnScreen.info is Spanned) textsOnScreen.info else Html.fromHtml(
                textsOnScreen.info.toString(),
                0
            )
        // Plain info is parsed as HTML in legacy mode (flag 0), so its anchors become URLSpans,
        // while info that is already Spanned is used as is. The URL spans are read here because
        // the copy below loses them.
        val urlSpans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
        // Removing every span drops the default link behaviour and any HTML styling, so only the
        // spans added in the loop remain.
        val spannableStringBuilder = SpannableStringBuilder(spanned).apply { clearSpans() }
        urlSpans?.forEach { urlSpan ->

            val linkClickSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Taps reach the presenter as id 5 through openURL and do not open the link
                    // directly.
                    openURL(urlSpan.url)
                }
            }
            // Positions come from the original text, and the copy has the same characters, so they
            // map one to one.
            val start = spanned.getSpanStart(urlSpan)
            val end = spanned.getSpanEnd(urlSpan)
            spannableStringBuilder.setSpan(
                /* what = */ linkClickSpan,
                /* start = */ start,
                /* end = */ end,
                /* flags = */ Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                /* what = */ ForegroundColorSpan(linkColor),
                /* start = */ start,
                /* end = */ end,
                /* flags = */ Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.agreement.text = spannableStringBuilder
        // fyiPhone needs at least 9 characters, because both spans cover indexes 0 to 9 and
        // setSpan rejects a range past the end.
        textsOnScreen.fyiPhone?.let {
            val spannableString = SpannableString(it)
            spannableString.setSpan(
                /* what = */ TextAppearanceSpan(activity!!, R.style.TextSpan),
                /* start = */ 0,
                /* end = */ 9,
                /* flags = */ Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                /* what = */ ForegroundColorSpan(resources!!.getColor(R.color.text_light, null)),
                /* start = */ 0,
                /* end = */ 9,
                /* flags = */ Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.textSelectedPhone.text = spannableString
        }
        // When fyiPhone is null, the earlier textSelectedPhone text stays and only its container
        // is hidden.
        binding.fyiContent.visibility = if (textsOnScreen.fyiPhone == null) View.GONE else View.VISIBLE
    }

    private fun openURL(url: String) {
        events.accept(5 to url)
    }

    /**
     * Initialized after scopeName in declaration order, so parentScopeName copies the finished
     * name. If it were placed above scopeName, it would copy null. extraModules is a getter, so
     * each read builds new module instances.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val parentScopeName: String = scopeName
        override val presenterClass: Class<*> = AuthNewFlowPresenter::class.java
        override val extraModules: List<Module> get() = listOf(
            WalletSettingsInterceptorModule(),
            WalletInterceptorModule()
        )
    }

    /**
     * Detaches the listeners before the base class destroys the view, so that the mask listener,
     * which holds edtPhone, is released.
     */
    override fun onDestroyView(view: View) {
        binding.edtPhone.removeTextChangedListener(maskListener)
        binding.edtPhone.onFocusChangeListener = null
        maskListener = null
        super.onDestroyView(view)
    }

    private fun showLceState(state: LceStateGeneric<*, *>?) {
        // A null state hides the progress.
        binding.valueContinue.showProgress = state?.isLoading ?: false
        state?.let {
            if (it.isError) {
                // No-internet errors get their own string. Other Throwables show their message,
                // and errors with no message or that are not Throwables show the default string.
                showMessage(
                    text = if ((it.error as? Throwable)?.toErrorMessageDomain() is ErrorMessageDomain.NoInternetException) {
                        resources!!.getString(R.string.error_no_internet)
                    } else {
                        (it.error as? Throwable)?.message ?: resources!!.getString(R.string.error_default)
                    }
                )
            }
        }
    }
}
