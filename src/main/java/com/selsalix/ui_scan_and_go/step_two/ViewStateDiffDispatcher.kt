package com.selsalix.ui_scan_and_go.step_two

/**
 * Holds a controller reference set from outside, null until assigned.
 */
internal class ViewStateDiffDispatcher {

    var controller: SecondStepDraneVanController? = null
}
