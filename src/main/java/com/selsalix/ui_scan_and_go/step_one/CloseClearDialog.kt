/*
 * Action with no payload; one object instance serves every dispatch.
 */
package com.selsalix.ui_scan_and_go.step_one

object CloseClearDialog : Action()
