/*
 * Parcelable value holding one onboarding page's title, description and image resource ids; zero
 * leaves that view unset.
 */
package com.selsalix.ui_scan_and_go.onboarding

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
data class ScanGoOnboardingItemKey(
    val resMainText: Int,
    val resDescriptionText: Int,
    val resImage: Int
) : ScreenKey() {

    override fun createController(): Controller = ScanGoOnboardingItemController()
}
