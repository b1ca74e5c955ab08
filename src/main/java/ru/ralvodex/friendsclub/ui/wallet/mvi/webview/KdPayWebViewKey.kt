/*
 * Parcelable screen key that carries the page URL and creates a new web view controller, which
 * reads the URL back from the key.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.webview

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class KdPayWebViewKey(val url: String) : ScreenKey() {
    override fun createController(): Controller {
        return KdPayWebViewController()
    }
}
