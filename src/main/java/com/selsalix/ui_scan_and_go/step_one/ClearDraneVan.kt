/*
 * Parameterless Action; as an object it has a single shared instance.
 */
package com.selsalix.ui_scan_and_go.step_one

object ClearDraneVan : Action()
