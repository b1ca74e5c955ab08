/*
 * Parcelable screen key holding a url and a flag, where each createController call builds a new
 * DocumentWalletController.
 */
package ru.ralvodex.friendsclub.ui.document.mvi.document

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class WalletDocumentKey(val url: String, val isEnabled: Boolean) : ScreenKey() {
    override fun createController(): Controller = DocumentWalletController()
}
