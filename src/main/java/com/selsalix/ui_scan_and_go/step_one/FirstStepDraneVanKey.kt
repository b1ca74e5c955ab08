/*
 * Parcelable screen key with optional start and end ids, whose createController builds a new
 * FirstStepDraneVanController, which reads this key in createPresenter.
 */
package com.selsalix.ui_scan_and_go.step_one

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class FirstStepDraneVanKey constructor(
    val startId: Long?,
    val endId: Long?
) : ScreenKey() {

  override fun createController(): Controller {
    return FirstStepDraneVanController()
  }
}
