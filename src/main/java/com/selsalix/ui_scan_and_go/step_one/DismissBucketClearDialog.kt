/*
 * Parameterless Action object; every reference points to the same instance.
 */
package com.selsalix.ui_scan_and_go.step_one

object DismissBucketClearDialog : Action()
