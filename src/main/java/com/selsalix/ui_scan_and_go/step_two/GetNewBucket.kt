/*
 * A payload-free singleton action, compared by identity like the other objects here.
 */
package com.selsalix.ui_scan_and_go.step_two

object GetNewBucket : Action()
