/*
 * The onboarding screen's view: it inflates its layout, builds its presenter from the screen scope
 * and key, exposes debounced button clicks as intents, and draws texts from each view state. The
 * presenter feeds states to render, which keeps the last one in stateHolder and redraws the texts
 * only on the first state or when they differ. renderTexts reaches the layout through viewBinding,
 * so it works only after the view has been created.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.WalletOnboardingControllerBinding
import ru.ralvodex.friendsclub.ui.wallet.mvi.onboarding.WalletOnboardingScreen.TextsOnScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.onboarding.WalletOnboardingScreen.View
import ru.ralvodex.friendsclub.ui.wallet.mvi.onboarding.WalletOnboardingScreen.ViewState

class WalletOnboardingControler : ScopedMviController<ViewState, View, WalletOnboardingPresenter>(),
    View {


    /**
     * Points back at this controller, so render calls renderTexts on it through the dispatcher.
     */
    private val viewStateDiffDispatcher = ViewStateDiffDispatcher().apply { controler = this@WalletOnboardingControler  }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding {
        return WalletOnboardingControllerBinding.inflate(inflater, container, false)
    }

    override fun render(viewState: ViewState) {
        // The nullable cast lets the first render find no earlier state; the old value is captured
        // before stateHolder is overwritten, so the comparison below still sees it.
        val oldState = stateHolder as ViewState?
        stateHolder = viewState
        with(viewStateDiffDispatcher.controler) {
            // texts are rendered on first state and then only when they change
            if (oldState == null) {
                renderTexts(viewState.textsOnScreen)
            } else if (viewState.textsOnScreen != oldState.textsOnScreen) {
                renderTexts(viewState.textsOnScreen)
            }
        }
    }

    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val presenterClass: Class<*>
            get() = WalletOnboardingPresenter::class.java
    }

    /**
     * Valid only while viewBinding holds this screen's binding; the cast throws otherwise.
     */
    private val binding: WalletOnboardingControllerBinding
        get() = viewBinding as WalletOnboardingControllerBinding

    /**
     * Each close click passes through debounceEvents before reaching the presenter.
     */
    override fun intentClose(): Observable<Unit> = binding.btnClose.clicks().debounceEvents()

    /**
     * Create and enter lead to the same flow, each button debounced on its own.
     */
    override fun intentCreate(): Observable<Unit> = Observable.merge(
        binding.btnCreateWallet.clicks().debounceEvents(),
        binding.btnEnter.clicks().debounceEvents()
    )

    /**
     * Copies all six texts from the state into the title, the three info lines and both buttons.
     */
    fun renderTexts(textsOnScreen: TextsOnScreen) {
        binding.apply {
            title.text = textsOnScreen.title
            info1.text = textsOnScreen.info1
            info2.text = textsOnScreen.info2
            info3.text = textsOnScreen.info3
            btnCreateWallet.text= textsOnScreen.firstButtonText
            btnEnter.text= textsOnScreen.secondButtonText

        }


    }

    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): WalletOnboardingPresenter {
        return WalletOnboardingPresenter(
            screenScope!!.getInstance(AppSchedulers::class.java),
            (getScreenKey() as WalletOnboardingKey).cardScopeName,
            screenScope!!.getInstance(DynamicResourceReader::class.java),
            screenScope!!.getInstance(Router::class.java) as Router<Route, RouteContext>
        )
    }
}
