package com.selsalix.ui_scan_and_go.step_two

/**
 * Singleton Action with no payload; every dispatch reuses one instance.
 */
object PatchToManzana : Action()
