/*
 * A parameterless singleton action and a single fixed member of the Action hierarchy.
 */
package com.selsalix.ui_scan_and_go.step_two

object GoToDraneVan : Action()
