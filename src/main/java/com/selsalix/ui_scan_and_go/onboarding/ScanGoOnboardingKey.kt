/*
 * Parcelable key that opens the onboarding screen, holding an optional title and an exit-button
 * flag.
 */
package com.selsalix.ui_scan_and_go.onboarding

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ScanGoOnboardingKey(
    val title: String?,
    val showExitButton: Boolean
) : ScreenKey() {
    override fun createController(): Controller = ScanGoOnboardingController()
}
