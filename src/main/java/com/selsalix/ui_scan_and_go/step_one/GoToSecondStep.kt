/*
 * Payload-free Action object whose single instance is shared by every use.
 */
package com.selsalix.ui_scan_and_go.step_one

object GoToSecondStep : Action()
