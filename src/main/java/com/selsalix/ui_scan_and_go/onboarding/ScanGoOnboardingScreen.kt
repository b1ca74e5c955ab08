package com.selsalix.ui_scan_and_go.onboarding

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

class ScanGoOnboardingScreen {

  /**
   * viewPagerButtonVisibility tells whether the last page is selected; the other two are clicks.
   */
  interface View : MviView<ViewState> {
    val viewPagerButtonVisibility: Observable<Boolean>
    val goToFendeMex: Observable<Unit>
    val onBackPressed: Observable<Unit>
  }

  /**
   * Both fields are nullable, but initialState sets both to false.
   */
  data class ViewState(
    val isFirstStart: Boolean?,
    val visibleExitButton: Boolean?
  )

}
