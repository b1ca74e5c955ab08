/*
 * A parcelable screen key whose factory builds a new auth controller on each call.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.auth_new_flow

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
internal class AuthNewFlowKey : ScreenKey() {

    override fun createController(): Controller = AuthNewFlowController()

}
