/*
 * Shows a screen with a back button and a WebView that loads a fixed web page. It is tied to a
 * presenter that Toothpick resolves from the screen scope. The view binding inflated in
 * createViewBinding is cast back to its concrete type in onRootViewCreated to reach the back
 * button and the WebView.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.viewbinding.ViewBinding
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.ui.profile.mvi.databinding.AccountMoreControllerBinding

class AccountMoreController : ScopedMviController<AccountMoreScreen.ViewState, MviView<AccountMoreScreen.ViewState>, AccountMorePresenter>(),
    MviView<AccountMoreScreen.ViewState> {

    override fun render(viewState: AccountMoreScreen.ViewState) {

    }

    /**
     * Tells the scoped base class which presenter class belongs to this screen.
     */
    override val scopedConfig: ScopedConfig =
        object : ScopedConfig {
            override val presenterClass: Class<AccountMorePresenter> = AccountMorePresenter::class.java
        }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        // Passing false means this call does not attach the root to the container.
        return AccountMoreControllerBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        (viewBinding as AccountMoreControllerBinding).backButton.setOnClickListener { router.handleBack() }

        (viewBinding as AccountMoreControllerBinding).webView.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                // Every load goes to the network and skips the WebView cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptCanOpenWindowsAutomatically = true
            }
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webViewClient = WebViewClient()
            loadUrl("https://loyalty.example/masteraccount/rules")
        }

    }

    override fun createPresenter(): AccountMorePresenter {
        // Needs screenScope set by this point, since the !! throws a NullPointerException
        // otherwise.
        return screenScope!!.getInstance(AccountMorePresenter::class.java)
    }


}
