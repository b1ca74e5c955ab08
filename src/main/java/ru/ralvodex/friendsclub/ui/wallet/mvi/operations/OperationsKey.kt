/*
 * Screen key holding an optional string value; each createController call builds a new
 * OperationsController.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class OperationsKey(val value: String?) : ScreenKey() {
    override fun createController(): Controller {
        return OperationsController()
    }
}
