/*
 * Declares the onboarding screen's state, a shop name and bottom text, and its view type.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.onboarding

import ru.ralvodex.base.ui.mvi.core.MviView

object SparGoOnboardingScreen {
  data class ViewState(
    val shopName: String,
    val bottomDescriptionText: String
  )

  interface View : MviView<ViewState>
}
