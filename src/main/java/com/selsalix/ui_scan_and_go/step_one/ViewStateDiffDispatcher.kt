/*
 * Holds a controller assigned after construction. Reading it earlier throws
 * UninitializedPropertyAccessException.
 */
package com.selsalix.ui_scan_and_go.step_one

class ViewStateDiffDispatcher {
    lateinit var controller: FirstStepDraneVanController
}
