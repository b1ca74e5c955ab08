package ru.ralvodex.friendsclub.ui.wallet.mvi.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.WalletOnboardingControllerBinding
import ru.ralvodex.friendsclub.ui.wallet.mvi.onboarding.WalletOnboardingScreen.TextsOnScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.onboarding.WalletOnboardingScreen.View
import ru.ralvodex.friendsclub.ui.wallet.mvi.onboarding.WalletOnboardingScreen.ViewState

class WalletOnboardingControler : ScopedMviController<ViewState, View, WalletOnboardingPresenter>(),
    View {


    /**
     * The dispatcher points back to this same controller, so render ends up calling renderTexts on
     * this instance.
     */
    private val viewStateDiffDispatcher = ViewStateDiffDispatcher().apply { controler = this@WalletOnboardingControler  }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding {
        return WalletOnboardingControllerBinding.inflate(inflater, container, false)
    }

    override fun render(viewState: ViewState) {
        // The cast allows null, and a null value means there was no previous state.
        val oldState = stateHolder as ViewState?
        with(viewStateDiffDispatcher.controler) {
            // texts are rendered on first state and then only when they change
            if (oldState == null) {
                renderTexts(viewState.textsOnScreen)
            } else if (viewState.textsOnScreen != oldState.textsOnScreen) {
                renderTexts(viewState.textsOnScreen)
            }
        }
    }

    override fun createScopedConfig(): ScopedMviController.ScopedConfig {
        return object : ScopedMviController.ScopedConfig {
            override fun getPresenterClass(): Class<WalletOnboardingPresenter> {
                return WalletOnboardingPresenter::class.java
            }
        }
    }

    fun renderTexts(textsOnScreen: TextsOnScreen) {
        (binding as WalletOnboardingControllerBinding).apply {
            title.text = textsOnScreen.title
            info1.text = textsOnScreen.info1
            info2.text = textsOnScreen.info2
            info3.text = textsOnScreen.info3
            // The first button gets the create text and the second gets the enter text, in the
            // same order the presenter builds them.
            firstButton.text= textsOnScreen.firstButtonText
            secondButton.text= textsOnScreen.secondButtonText

        }


    }

    /**
     * The scope returns a raw Router, so the cast to the generic type is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): WalletOnboardingPresenter {
        // Arguments go in constructor order: schedulers, scope name, text reader, router. The
        // scope name comes from this screen's key.
        return WalletOnboardingPresenter(
            scope!!.getInstance(AppSchedulers::class.java),
            getScreenKey<WalletOnboardingKey>().cardScopeName,
            scope!!.getInstance(DynamicResourceReader::class.java),
            scope!!.getInstance(Router::class.java) as Router<Route, RouteContext>
        )
    }
}
