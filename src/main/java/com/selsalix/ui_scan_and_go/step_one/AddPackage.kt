/*
 * Stateless Action case declared as an object, so all uses share one instance.
 */
package com.selsalix.ui_scan_and_go.step_one

object AddPackage : Action()
