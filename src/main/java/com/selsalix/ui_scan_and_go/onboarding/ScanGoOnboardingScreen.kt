package com.selsalix.ui_scan_and_go.onboarding

import ru.ralvodex.base.ui.mvi.core.MviView

class ScanGoOnboardingScreen {

  interface View : MviView<ViewState>

  /**
   * Both fields are nullable, but initialState sets both to false.
   */
  data class ViewState(
    val isFirstStart: Boolean?,
    val visibleExitButton: Boolean?
  )

}
