/*
 * Navigation key that builds a fresh `SbpErrorController` for the SBP error screen.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.sbp.error

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize class SbpErrorKey : ScreenKey() {

    override fun createController(): Controller = SbpErrorController()
}
